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

public interface Api {

    /**
     * Nano protobuf message: field 1 baseResp, field 2 token, field 3 expiredAt. Because it is
     * declared inside an interface, it is implicitly public and static.
     */
    final class GetUgcVideoUploadTokenResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        public Common.BaseResponse baseResp;
        public String token;
        public long expiredAt;
        private static volatile GetUgcVideoUploadTokenResponse[] _emptyArray;
        public static GetUgcVideoUploadTokenResponse[] emptyArray() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            // When __fixer_ly06__ is set and returns a non-null result, its value is returned
            // instead of the shared array.
            if (iFixer != null && (fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUgcVideoUploadTokenResponse;", null, new Object[0])) != null) {
                return (GetUgcVideoUploadTokenResponse[]) fix.value;
            }
            // Double-checked lazy init. The field is volatile, and the lock is the one the nano
            // runtime shares across messages. A single zero-length array can be handed to every
            // caller because it has no elements to change.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUgcVideoUploadTokenResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts from proto defaults: null baseResp, empty token, zero expiredAt.
         */
        public GetUgcVideoUploadTokenResponse() {
            clear();
        }

        public GetUgcVideoUploadTokenResponse clear() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            // When the fixer returns a non-null result, its value is returned and the fields are
            // left untouched.
            if (!(iFixer == null || (fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUgcVideoUploadTokenResponse;", this, new Object[0])) == null)) {
                return (GetUgcVideoUploadTokenResponse) fix.value;
            }
            this.baseResp = null;
            this.token = "";
            this.expiredAt = 0;
            // -1 marks the cached size as stale, so the next size query recomputes it.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // A non-null result from the installed fixer replaces the whole body: nothing is
            // written, not even unknown fields kept by the superclass.
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                // Default values ("" and 0) are not written, so a reader cannot tell them apart
                // from an absent field. computeSerializedSize must test the same conditions, or
                // the cached size will not match the bytes written.
                if (!this.token.equals("")) {
                    output.writeString(2, this.token);
                }
                if (this.expiredAt != 0) {
                    output.writeInt64(3, this.expiredAt);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                return ((Integer) fix.value).intValue();
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.token);
            }
            // expiredAt is counted only when non-zero, mirroring writeTo.
            return this.expiredAt != 0 ? size + CodedOutputByteBufferNano.computeInt64Size(3, this.expiredAt) : size;
        }

        public GetUgcVideoUploadTokenResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (!(iFixer == null || (fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUgcVideoUploadTokenResponse;", this, new Object[]{input})) == null)) {
                return (GetUgcVideoUploadTokenResponse) fix.value;
            }
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of input, which ends the merge normally.
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1, length-delimited (1 << 3 | 2). An existing baseResp is merged
                // into rather than replaced, so several field-1 records combine into one.
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    // A later field-2 string overwrites an earlier one.
                    this.token = input.readString();
                } else if (tag == 24) {
                    // Tag 24 is field 3 as a varint (3 << 3 | 0 = 24).
                    this.expiredAt = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetUgcVideoUploadTokenResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUgcVideoUploadTokenResponse;", null, new Object[]{data})) != null) {
                return (GetUgcVideoUploadTokenResponse) fix.value;
            }
            // Decodes a complete buffer into a fresh instance. Malformed bytes raise
            // InvalidProtocolBufferNanoException.
            return (GetUgcVideoUploadTokenResponse) MessageNano.mergeFrom(new GetUgcVideoUploadTokenResponse(), data);
        }

        public static GetUgcVideoUploadTokenResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUgcVideoUploadTokenResponse;", null, new Object[]{input})) == null) {
                // Reads until readTag returns 0 or an end-group tag is met.
                return new GetUgcVideoUploadTokenResponse().mergeFrom(input);
            }
            return (GetUgcVideoUploadTokenResponse) fix.value;
        }
    }

    /**
     * Nano protobuf message: field 1 baseResp, field 2 userQuantity as int32.
     */
    final class GetMemberQuantityResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        public Common.BaseResponse baseResp;
        public int userQuantity;
        private static volatile GetMemberQuantityResponse[] _emptyArray;
        public static GetMemberQuantityResponse[] emptyArray() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberQuantityResponse;", null, new Object[0])) != null) {
                return (GetMemberQuantityResponse[]) fix.value;
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMemberQuantityResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetMemberQuantityResponse() {
            clear();
        }

        public GetMemberQuantityResponse clear() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (!(iFixer == null || (fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberQuantityResponse;", this, new Object[0])) == null)) {
                return (GetMemberQuantityResponse) fix.value;
            }
            this.baseResp = null;
            this.userQuantity = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                // Zero is omitted. A negative int32 is written sign-extended as a ten-byte varint.
                if (this.userQuantity != 0) {
                    output.writeInt32(2, this.userQuantity);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                return ((Integer) fix.value).intValue();
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            // Must test the same condition as writeTo.
            return this.userQuantity != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(2, this.userQuantity) : size;
        }

        public GetMemberQuantityResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (!(iFixer == null || (fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberQuantityResponse;", this, new Object[]{input})) == null)) {
                return (GetMemberQuantityResponse) fix.value;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 16) {
                    // Tag 16 is field 2 as a varint (2 << 3 | 0 = 16).
                    this.userQuantity = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetMemberQuantityResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberQuantityResponse;", null, new Object[]{data})) != null) {
                return (GetMemberQuantityResponse) fix.value;
            }
            return (GetMemberQuantityResponse) MessageNano.mergeFrom(new GetMemberQuantityResponse(), data);
        }

        public static GetMemberQuantityResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberQuantityResponse;", null, new Object[]{input})) == null) {
                return new GetMemberQuantityResponse().mergeFrom(input);
            }
            return (GetMemberQuantityResponse) fix.value;
        }
    }

    /**
     * Nano protobuf message: field 1 baseResp, plus repeated CardInfo in fields 2 and 3.
     */
    final class GetRelatedAlbumsResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        public Common.BaseResponse baseResp;
        public CardInfo[] seriesCompositeAlbums;
        public CardInfo[] recommendedCompositeAlbums;
        private static volatile GetRelatedAlbumsResponse[] _emptyArray;
        public static GetRelatedAlbumsResponse[] emptyArray() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRelatedAlbumsResponse;", null, new Object[0])) != null) {
                return (GetRelatedAlbumsResponse[]) fix.value;
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRelatedAlbumsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRelatedAlbumsResponse() {
            clear();
        }

        public GetRelatedAlbumsResponse clear() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (!(iFixer == null || (fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRelatedAlbumsResponse;", this, new Object[0])) == null)) {
                return (GetRelatedAlbumsResponse) fix.value;
            }
            this.baseResp = null;
            // Arrays start empty rather than null. writeTo and computeSerializedSize still accept
            // a null array and skip it.
            this.seriesCompositeAlbums = CardInfo.emptyArray();
            this.recommendedCompositeAlbums = CardInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                // Each non-null card becomes its own field-2 record and null entries are dropped.
                // computeSerializedSize skips the same entries, so the size and the written bytes
                // agree.
                if (this.seriesCompositeAlbums != null && this.seriesCompositeAlbums.length > 0) {
                    for (int i = 0; i < this.seriesCompositeAlbums.length; i++) {
                        CardInfo element = this.seriesCompositeAlbums[i];
                        if (element != null) {
                            output.writeMessage(2, element);
                        }
                    }
                }
                if (this.recommendedCompositeAlbums != null && this.recommendedCompositeAlbums.length > 0) {
                    for (int i2 = 0; i2 < this.recommendedCompositeAlbums.length; i2++) {
                        CardInfo element2 = this.recommendedCompositeAlbums[i2];
                        if (element2 != null) {
                            output.writeMessage(3, element2);
                        }
                    }
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                return ((Integer) fix.value).intValue();
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.seriesCompositeAlbums != null && this.seriesCompositeAlbums.length > 0) {
                for (int i = 0; i < this.seriesCompositeAlbums.length; i++) {
                    CardInfo element = this.seriesCompositeAlbums[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.recommendedCompositeAlbums != null && this.recommendedCompositeAlbums.length > 0) {
                for (int i2 = 0; i2 < this.recommendedCompositeAlbums.length; i2++) {
                    CardInfo element2 = this.recommendedCompositeAlbums[i2];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element2);
                    }
                }
            }
            return size;
        }

        public GetRelatedAlbumsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (!(iFixer == null || (fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRelatedAlbumsResponse;", this, new Object[]{input})) == null)) {
                return (GetRelatedAlbumsResponse) fix.value;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18). The helper counts how
                    // many field-2 records follow back to back, so a run of three cards is sized
                    // in one pass. It leaves the input positioned at the first of them.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Decoded cards are added after any already held, so merging twice
                    // accumulates. For example, two existing cards plus three incoming gives an
                    // array of five.
                    int i = this.seriesCompositeAlbums == null ? 0 : this.seriesCompositeAlbums.length;
                    CardInfo[] newArray = new CardInfo[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.seriesCompositeAlbums, 0, newArray, 0, i);
                    }
                    // After each card except the last, the next tag is read; it is the next
                    // field-2 tag of the run counted above. The last card is read after the loop,
                    // so the tag that follows the run is left for the outer readTag.
                    while (i < newArray.length - 1) {
                        newArray[i] = new CardInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new CardInfo();
                    input.readMessage(newArray[i]);
                    this.seriesCompositeAlbums = newArray;
                } else if (tag == 26) {
                    // Same scheme for field 3 (tag 26 = 3 << 3 | 2); incoming cards are added
                    // after recommendedCompositeAlbums.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i2 = this.recommendedCompositeAlbums == null ? 0 : this.recommendedCompositeAlbums.length;
                    CardInfo[] newArray2 = new CardInfo[(arrayLength2 + i2)];
                    if (i2 != 0) {
                        System.arraycopy(this.recommendedCompositeAlbums, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length - 1) {
                        newArray2[i2] = new CardInfo();
                        input.readMessage(newArray2[i2]);
                        input.readTag();
                        i2++;
                    }
                    newArray2[i2] = new CardInfo();
                    input.readMessage(newArray2[i2]);
                    this.recommendedCompositeAlbums = newArray2;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetRelatedAlbumsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRelatedAlbumsResponse;", null, new Object[]{data})) != null) {
                return (GetRelatedAlbumsResponse) fix.value;
            }
            return (GetRelatedAlbumsResponse) MessageNano.mergeFrom(new GetRelatedAlbumsResponse(), data);
        }

        public static GetRelatedAlbumsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRelatedAlbumsResponse;", null, new Object[]{input})) == null) {
                return new GetRelatedAlbumsResponse().mergeFrom(input);
            }
            return (GetRelatedAlbumsResponse) fix.value;
        }
    }
}
