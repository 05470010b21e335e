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
     * Message with cardInfo as field 1 (a nested message) and timestamp as field 2 (int64).
     */
    public static final class FavouriteItem extends MessageNano {
        // Hotfix hook: when set, it may take over any method below.
        private static volatile IFixer __fixer_ly06__;
        private static volatile FavouriteItem[] _emptyArray;
        public CardInfo cardInfo;
        public long timestamp;

        public static FavouriteItem[] emptyArray() {
            // A non-null fix result replaces the normal return, and its value must be a
            // FavouriteItem array or the cast throws.
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$FavouriteItem;", null, new Object[0]);
                if (fix != null) {
                    return (FavouriteItem[]) fix.value;
                }
            }
            // Double-checked lazy creation: the volatile field makes the finished array visible to
            // other threads, and the second check keeps it to one instance.
            if (_emptyArray == null) {
                // This lock is shared by the nano message classes, so the block is kept to a
                // single allocation.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FavouriteItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FavouriteItem() {
            // The constructor runs clear through the hook as well, so a patched clear also shapes
            // every new instance.
            clear();
        }

        public FavouriteItem clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$FavouriteItem;", this, new Object[0]);
                if (fix != null) {
                    return (FavouriteItem) fix.value;
                }
            }
            this.cardInfo = null;
            this.timestamp = 0L;
            // -1 marks the size as not computed, so it is recalculated after the reset.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // Any non-null result from the hook skips the normal encoding entirely; nothing below
            // runs.
            if (iFixer != null && iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) != null) {
                return;
            }
            CardInfo cardInfo = this.cardInfo;
            if (cardInfo != null) {
                codedOutputByteBufferNano.writeMessage(1, cardInfo);
            }
            long j = this.timestamp;
            // Zero is not written; a reader still ends with 0 because clear sets that default.
            // Example: timestamp 1 costs 2 bytes, one for tag 16 and one for the value; a negative
            // value takes a 10-byte varint.
            if (j != 0) {
                codedOutputByteBufferNano.writeInt64(2, j);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    // With a hook result present, its value must be an Integer; a null or other
                    // type throws here.
                    return ((Integer) fix.value).intValue();
                }
            }
            int computeSerializedSize = super.computeSerializedSize();
            CardInfo cardInfo = this.cardInfo;
            if (cardInfo != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, cardInfo);
            }
            long j = this.timestamp;
            // Mirrors the zero check in writeTo; counting a field that writeTo leaves out would
            // make the size too large.
            return j != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(2, j) : computeSerializedSize;
        }

        @Override
        public FavouriteItem mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FavouriteItem;", this, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (FavouriteItem) fix.value;
                }
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    // Tag 10 is field 1 length-delimited; tag 16 is field 2 as a varint, (2 << 3)
                    // | 0.
                    if (readTag != 10) {
                        if (readTag != 16) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                                return this;
                            }
                        } else {
                            // A repeated timestamp overwrites the earlier one, so the last value
                            // read wins.
                            this.timestamp = codedInputByteBufferNano.readInt64();
                        }
                    } else {
                        // A repeated cardInfo merges into the existing object rather than
                        // replacing it.
                        if (this.cardInfo == null) {
                            this.cardInfo = new CardInfo();
                        }
                        codedInputByteBufferNano.readMessage(this.cardInfo);
                    }
                } else {
                    return this;
                }
            }
        }

        public static FavouriteItem parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$FavouriteItem;", null, new Object[]{bArr});
                if (fix != null) {
                    return (FavouriteItem) fix.value;
                }
            }
            // Malformed bytes end in InvalidProtocolBufferNanoException; the new instance is
            // returned only after the whole array has been read.
            return MessageNano.mergeFrom(new FavouriteItem(), bArr);
        }

        public static FavouriteItem parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FavouriteItem;", null, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (FavouriteItem) fix.value;
                }
            }
            // Reads until the end of the input or an end-group tag; a field that never appears
            // keeps the default from clear.
            return new FavouriteItem().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Response holding only baseResp, as field 1.
     */
    public static final class DeleteHistoryResponse extends MessageNano {
        // Hotfix hook: when set, it may take over any method below.
        private static volatile IFixer __fixer_ly06__;
        private static volatile DeleteHistoryResponse[] _emptyArray;
        public Common.BaseResponse baseResp;

        public static DeleteHistoryResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteHistoryResponse;", null, new Object[0]);
                if (fix != null) {
                    return (DeleteHistoryResponse[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteHistoryResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeleteHistoryResponse() {
            clear();
        }

        public DeleteHistoryResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteHistoryResponse;", this, new Object[0]);
                if (fix != null) {
                    return (DeleteHistoryResponse) fix.value;
                }
            }
            // -1 below marks the size as not computed, so a reused instance does not report the
            // old size.
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) != null) {
                return;
            }
            Common.BaseResponse baseResponse = this.baseResp;
            if (baseResponse != null) {
                codedOutputByteBufferNano.writeMessage(1, baseResponse);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            int computeSerializedSize = super.computeSerializedSize();
            Common.BaseResponse baseResponse = this.baseResp;
            // Must match writeTo: baseResp counts only when non-null, as it is written only then.
            return baseResponse != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(1, baseResponse) : computeSerializedSize;
        }

        @Override
        public DeleteHistoryResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteHistoryResponse;", this, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (DeleteHistoryResponse) fix.value;
                }
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    if (readTag != 10) {
                        // Unknown fields are skipped; false means an end-group tag, which ends
                        // this message.
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            return this;
                        }
                    } else {
                        // A repeated field 1 merges into the existing baseResp rather than
                        // replacing it.
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        codedInputByteBufferNano.readMessage(this.baseResp);
                    }
                } else {
                    return this;
                }
            }
        }

        public static DeleteHistoryResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteHistoryResponse;", null, new Object[]{bArr});
                if (fix != null) {
                    return (DeleteHistoryResponse) fix.value;
                }
            }
            // Malformed bytes end in InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new DeleteHistoryResponse(), bArr);
        }

        public static DeleteHistoryResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteHistoryResponse;", null, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (DeleteHistoryResponse) fix.value;
                }
            }
            return new DeleteHistoryResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Response holding only baseResp, as field 1; the layout matches DeleteHistoryResponse.
     */
    public static final class AddHistoryResponse extends MessageNano {
        // Hotfix hook: when set, it may take over any method below.
        private static volatile IFixer __fixer_ly06__;
        private static volatile AddHistoryResponse[] _emptyArray;
        public Common.BaseResponse baseResp;

        public static AddHistoryResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$AddHistoryResponse;", null, new Object[0]);
                if (fix != null) {
                    return (AddHistoryResponse[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddHistoryResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AddHistoryResponse() {
            clear();
        }

        public AddHistoryResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$AddHistoryResponse;", this, new Object[0]);
                if (fix != null) {
                    return (AddHistoryResponse) fix.value;
                }
            }
            // -1 below marks the size as not computed, so a reused instance does not report the
            // old size.
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) != null) {
                return;
            }
            Common.BaseResponse baseResponse = this.baseResp;
            if (baseResponse != null) {
                codedOutputByteBufferNano.writeMessage(1, baseResponse);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            int computeSerializedSize = super.computeSerializedSize();
            Common.BaseResponse baseResponse = this.baseResp;
            // Must match writeTo: baseResp counts only when non-null, as it is written only then.
            return baseResponse != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(1, baseResponse) : computeSerializedSize;
        }

        @Override
        public AddHistoryResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddHistoryResponse;", this, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (AddHistoryResponse) fix.value;
                }
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    if (readTag != 10) {
                        // Unknown fields are skipped; false means an end-group tag, which ends
                        // this message.
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            return this;
                        }
                    } else {
                        // A repeated field 1 merges into the existing baseResp rather than
                        // replacing it.
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        codedInputByteBufferNano.readMessage(this.baseResp);
                    }
                } else {
                    return this;
                }
            }
        }

        public static AddHistoryResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddHistoryResponse;", null, new Object[]{bArr});
                if (fix != null) {
                    return (AddHistoryResponse) fix.value;
                }
            }
            // Malformed bytes end in InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new AddHistoryResponse(), bArr);
        }

        public static AddHistoryResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddHistoryResponse;", null, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (AddHistoryResponse) fix.value;
                }
            }
            return new AddHistoryResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Response with baseResp as field 1, repeated hisotry entries as field 2 and paging as field
     * 3, all messages.
     */
    public static final class GetHistoyResponse extends MessageNano {
        // Hotfix hook: when set, it may take over any method below.
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetHistoyResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public HistoryItem[] hisotry;
        public Paging paging;

        public static GetHistoyResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHistoyResponse;", null, new Object[0]);
                if (fix != null) {
                    return (GetHistoyResponse[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetHistoyResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetHistoyResponse() {
            clear();
        }

        public GetHistoyResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHistoyResponse;", this, new Object[0]);
                if (fix != null) {
                    return (GetHistoyResponse) fix.value;
                }
            }
            this.baseResp = null;
            // After clear, hisotry is never null: it points at one zero-length array shared by
            // every instance, which is harmless because it has no slots to write.
            this.hisotry = HistoryItem.emptyArray();
            this.paging = null;
            // -1 marks the size as not yet computed, so the next size request recomputes it
            // instead of using a stale value.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) != null) {
                return;
            }
            Common.BaseResponse baseResponse = this.baseResp;
            if (baseResponse != null) {
                codedOutputByteBufferNano.writeMessage(1, baseResponse);
            }
            HistoryItem[] historyItemArr2 = this.hisotry;
            // Null elements are skipped here and in computeSerializedSize alike; the two must skip
            // the same ones.
            if (historyItemArr2 != null && historyItemArr2.length > 0) {
                int i = 0;
                while (true) {
                    HistoryItem[] historyItemArr3 = this.hisotry;
                    if (i >= historyItemArr3.length) {
                        break;
                    }
                    HistoryItem historyItem = historyItemArr3[i];
                    if (historyItem != null) {
                        codedOutputByteBufferNano.writeMessage(2, historyItem);
                    }
                    i++;
                }
            }
            // Fields are written in ascending number, 1 then 2 then 3; the parser above accepts
            // them in any order.
            Paging paging = this.paging;
            if (paging != null) {
                codedOutputByteBufferNano.writeMessage(3, paging);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // Must stay in step with writeTo: same fields, same null and empty checks. When this
            // message is nested, a wrong total gives a wrong length prefix and a broken stream.
            int computeSerializedSize = super.computeSerializedSize();
            Common.BaseResponse baseResponse = this.baseResp;
            if (baseResponse != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, baseResponse);
            }
            HistoryItem[] historyItemArr2 = this.hisotry;
            if (historyItemArr2 != null && historyItemArr2.length > 0) {
                int i = 0;
                while (true) {
                    HistoryItem[] historyItemArr3 = this.hisotry;
                    if (i >= historyItemArr3.length) {
                        break;
                    }
                    HistoryItem historyItem = historyItemArr3[i];
                    if (historyItem != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, historyItem);
                    }
                    i++;
                }
            }
            Paging paging = this.paging;
            // paging adds to the size only when non-null, matching writeTo.
            return paging != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(3, paging) : computeSerializedSize;
        }

        @Override
        public GetHistoyResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHistoyResponse;", this, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (GetHistoyResponse) fix.value;
                }
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // readTag returns 0 at the end of the input or of the current length limit; that
                // ends the merge normally.
                if (readTag != 0) {
                    // Tag 10 is field 1 with wire type 2, (1 << 3) | 2. Tag 18 is field 2 and tag
                    // 26 is field 3, both length-delimited.
                    if (readTag == 10) {
                        // A second occurrence of field 1 merges into the existing object instead
                        // of replacing it, following protobuf merge rules.
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        codedInputByteBufferNano.readMessage(this.baseResp);
                    } else if (readTag == 18) {
                        // Counts how many field-2 entries follow back to back, starting with the
                        // one whose tag was just read, then rewinds the input. The count is at
                        // least 1, so the array built below always gains at least one slot.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                        HistoryItem[] historyItemArr = this.hisotry;
                        // A null array, which a caller can assign through the public field, is
                        // treated as empty here.
                        int length = historyItemArr == null ? 0 : historyItemArr.length;
                        // Appends rather than replaces: entries already in hisotry are kept and
                        // the new run goes after them. Example: 2 existing items and a run of 3
                        // gives an array of 5, with new items at indices 2, 3 and 4.
                        HistoryItem[] historyItemArr2 = new HistoryItem[repeatedFieldArrayLength + length];
                        if (length != 0) {
                            System.arraycopy(historyItemArr, 0, historyItemArr2, 0, length);
                        }
                        while (true) {
                            int i = historyItemArr2.length;
                            // The last slot is read without consuming a following tag, so the
                            // outer loop's readTag sees whatever comes after the run. Every
                            // earlier slot also eats the next field-2 tag.
                            if (length >= i - 1) {
                                historyItemArr2[i - 1] = new HistoryItem();
                                codedInputByteBufferNano.readMessage(historyItemArr2[i - 1]);
                                // The field is set only after every element has parsed; if
                                // readMessage throws, hisotry keeps its previous array.
                                this.hisotry = historyItemArr2;
                                break;
                            } else {
                                historyItemArr2[length] = new HistoryItem();
                                codedInputByteBufferNano.readMessage(historyItemArr2[length]);
                                // Consumes the field-2 tag in front of the next element of the
                                // run; the count taken above guarantees it is there, so the value
                                // need not be checked.
                                codedInputByteBufferNano.readTag();
                                length++;
                            }
                        }
                    } else if (readTag != 26) {
                        // Unknown fields are skipped; false comes back only for an end-group tag,
                        // which ends this message.
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            return this;
                        }
                    } else {
                        // A repeated field 3 merges into the existing paging object rather than
                        // replacing it.
                        if (this.paging == null) {
                            this.paging = new Paging();
                        }
                        codedInputByteBufferNano.readMessage(this.paging);
                    }
                } else {
                    return this;
                }
            }
        }

        public static GetHistoyResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHistoyResponse;", null, new Object[]{bArr});
                if (fix != null) {
                    return (GetHistoyResponse) fix.value;
                }
            }
            // Malformed bytes end in InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GetHistoyResponse(), bArr);
        }

        public static GetHistoyResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHistoyResponse;", null, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (GetHistoyResponse) fix.value;
                }
            }
            // Reads until the end of the input or an end-group tag; field 2 entries from every run
            // are appended in the order read.
            return new GetHistoyResponse().mergeFrom(codedInputByteBufferNano);
        }
    }
}
