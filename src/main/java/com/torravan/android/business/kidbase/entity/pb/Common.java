package com.torravan.android.business.kidbase.entity.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Message types shared by the kids API responses, as nested protobuf nano classes.
 */
public interface Common {
    /**
     * The status every API response starts with (field 1 of each response): 0 means success,
     * any other code an error described by statusMessage.
     */
    final class BaseResponse extends MessageNano {
        // optional int32 status_code = 1;
        public int statusCode;

        // optional string status_message = 2;
        public String statusMessage;

        public BaseResponse() {
            clear();
        }

        public BaseResponse clear() {
            statusCode = 0;
            statusMessage = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.statusCode != 0) {
                output.writeInt32(1, this.statusCode);
            }
            if (!this.statusMessage.equals("")) {
                output.writeString(2, this.statusMessage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.statusCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.statusCode);
            }
            if (!this.statusMessage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.statusMessage);
            }
            return size;
        }

        @Override
        public BaseResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.statusCode = input.readInt32();
                        break;
                    case 18:
                        this.statusMessage = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
