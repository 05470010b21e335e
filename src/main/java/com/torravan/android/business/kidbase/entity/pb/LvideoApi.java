/*
 * Defines two protobuf-nano response messages whose nullable sub-message fields are serialized,
 * sized and parsed by hand. InfoResponse carries fields 1, 2 and 5 (base response, album,
 * episode), and VideoInfoResponse carries fields 1 and 2 (base response, video info). Construction
 * runs clear, and writeTo and computeSerializedSize handle only non-null fields, in ascending
 * field order. mergeFrom reads tags until the input ends, creating a sub-message the first time
 * its field appears. Every method first consults its class's static IFixer hook and returns that
 * hook's non-null result instead of running its own body.
 */
package com.torravan.android.business.kidbase.entity.pb;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Classes nested in an interface are implicitly public and static, so each message is created
 * without any outer instance.
 */
public interface LvideoApi {

    final class InfoResponse extends MessageNano {
        /**
         * Shared zero-length array created lazily by emptyArray; volatile, so a thread that sees
         * it non-null also sees the finished array.
         */
        private static volatile InfoResponse[] _emptyArray;
        private static volatile IFixer __fixer_ly06__;
        public LvideoCommon.Album album;
        public Common.BaseResponse baseResp;
        public LvideoCommon.Episode episode;

        public static InfoResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            FixerResult result;
            if (iFixer != null && (result = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/LvideoApi$InfoResponse;", null, new Object[0])) != null) {
                return (InfoResponse[]) result.value;
            } else if (_emptyArray == null) {
                // Double-checked locking on the library's shared lazy-init lock: the second null
                // check stops two threads that both saw null from each creating an array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InfoResponse() {
            // Every field starts at null and the cached size at -1, through the same path used to
            // reset a message for reuse.
            clear();
        }

        public InfoResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            FixerResult result;
            if (iFixer != null && (result = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/LvideoApi$InfoResponse;", this, new Object[0])) != null) {
                return (InfoResponse) result.value;
            }
            this.baseResp = null;
            this.album = null;
            this.episode = null;
            // -1 marks the cached serialized size as not computed, so getSerializedSize
            // recalculates it after a reset.
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // A non-null result from the hook means it has handled the write, so nothing is
            // emitted here. Otherwise each non-null field is written with its field number, a
            // length prefix and its body.
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.album != null) {
                    output.writeMessage(2, this.album);
                }
                if (this.episode != null) {
                    // Field number 5, not 3, so on the wire this field carries tag 42. The number
                    // must agree with the one used in computeSerializedSize and the tag tested in
                    // mergeFrom.
                    output.writeMessage(5, this.episode);
                }
                super.writeTo(output);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            FixerResult result;
            if (iFixer != null && (result = iFixer.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                return ((Integer) result.value).intValue();
            }
            // Starts from the base class size and adds each non-null field's tag, length prefix
            // and body. It must count exactly the fields writeTo writes, or the cached size will
            // disagree with the bytes actually output.
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.album != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.album);
            }
            if (this.episode != null) {
                // Returning here gives the same value as adding to size and falling through to the
                // last return.
                return size + CodedOutputByteBufferNano.computeMessageSize(5, this.episode);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public InfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            FixerResult result;
            if (iFixer != null && (result = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoApi$InfoResponse;", this, new Object[]{input})) != null) {
                return (InfoResponse) result.value;
            }
            while (true) {
                // readTag returns 0 at the end of input, which ends parsing normally with whatever
                // fields have been read.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // A tag is the field number shifted left by 3 plus wire type 2 (length-delimited):
                // 10 = (1<<3)|2, 18 = (2<<3)|2 and 42 = (5<<3)|2.
                if (tag == 10) {
                    // The sub-message is created only the first time its field appears. A repeated
                    // occurrence is read into the existing object, so the two are merged rather
                    // than the second replacing the first.
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    if (this.album == null) {
                        this.album = new LvideoCommon.Album();
                    }
                    input.readMessage(this.album);
                } else if (tag != 42) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    if (this.episode == null) {
                        this.episode = new LvideoCommon.Episode();
                    }
                    input.readMessage(this.episode);
                }
            }
        }

        public static InfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            FixerResult result;
            if (iFixer != null && (result = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/LvideoApi$InfoResponse;", null, new Object[]{data})) != null) {
                return (InfoResponse) result.value;
            }
            // MessageNano.mergeFrom parses the whole array into a fresh message and reports
            // malformed bytes as InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new InfoResponse(), data);
        }

        public static InfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            FixerResult result;
            if (iFixer != null && (result = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoApi$InfoResponse;", null, new Object[]{input})) != null) {
                return (InfoResponse) result.value;
            }
            // Reads from the stream's current position until readTag gives 0 or an end-group tag
            // stops mergeFrom.
            return new InfoResponse().mergeFrom(input);
        }
    }
    /**
     * Same structure as InfoResponse but with only fields 1 and 2, so its parser treats any other
     * tag, 42 included, as unknown.
     */
    final class VideoInfoResponse extends MessageNano {
        private static volatile VideoInfoResponse[] _emptyArray;
        private static volatile IFixer __fixer_ly06__;
        public Common.BaseResponse baseResp;
        public LvideoCommon.VideoInfo videoInfo;

        public static VideoInfoResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            FixerResult result;
            // Only when the hook is absent or returns null is the cached empty array created or
            // reused.
            if (iFixer != null && (result = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/LvideoApi$VideoInfoResponse;", null, new Object[0])) != null) {
                return (VideoInfoResponse[]) result.value;
            } else if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VideoInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VideoInfoResponse() {
            clear();
        }

        public VideoInfoResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            FixerResult result;
            if (iFixer != null && (result = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/LvideoApi$VideoInfoResponse;", this, new Object[0])) != null) {
                return (VideoInfoResponse) result.value;
            }
            this.baseResp = null;
            this.videoInfo = null;
            // Resetting cachedSize makes the next size query count both fields again.
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // If the hook returns non-null, neither field is written by this method.
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.videoInfo != null) {
                    output.writeMessage(2, this.videoInfo);
                }
                super.writeTo(output);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            FixerResult result;
            if (iFixer != null && (result = iFixer.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                return ((Integer) result.value).intValue();
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.videoInfo != null) {
                // Any field added to writeTo needs a matching computeMessageSize term here, or the
                // cached size goes stale.
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.videoInfo);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public VideoInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            FixerResult result;
            if (iFixer != null && (result = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoApi$VideoInfoResponse;", this, new Object[]{input})) != null) {
                return (VideoInfoResponse) result.value;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited; a repeated field
                // is merged into the existing sub-message.
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    if (this.videoInfo == null) {
                        this.videoInfo = new LvideoCommon.VideoInfo();
                    }
                    input.readMessage(this.videoInfo);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static VideoInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            FixerResult result;
            if (iFixer != null && (result = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/LvideoApi$VideoInfoResponse;", null, new Object[]{data})) != null) {
                return (VideoInfoResponse) result.value;
            }
            // A new message is created on every call, so results from separate parses share no
            // state.
            return MessageNano.mergeFrom(new VideoInfoResponse(), data);
        }

        public static VideoInfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            FixerResult result;
            if (iFixer != null && (result = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoApi$VideoInfoResponse;", null, new Object[]{input})) != null) {
                return (VideoInfoResponse) result.value;
            }
            // Parsing continues until the end of input or an end-group tag.
            return new VideoInfoResponse().mergeFrom(input);
        }
    }
}
