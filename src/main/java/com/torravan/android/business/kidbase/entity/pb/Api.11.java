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
     * Message with an optional CardInfo as field 1 and a reason string as field 2.
     */
    public static final class RecommendationItem extends MessageNano {
        private static volatile IFixer __fixer_ly06__ = null;
        private static volatile RecommendationItem[] _emptyArray;
        public CardInfo cardInfo;
        public String reason;

        public static RecommendationItem[] emptyArray() {
            // When a hook is installed and returns a non-null result, its value is returned
            // instead of running the code below. A null result falls through to the normal path.
            // The same pattern guards every method here.
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$RecommendationItem;", null, new Object[0]);
                if (fixResult != null) {
                    return (RecommendationItem[]) fixResult.value;
                }
            }
            // Double-checked lazy init. The field is volatile, so a thread that skips the lock
            // still sees a fully built array. All callers share the one zero-length instance.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecommendationItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RecommendationItem() {
            // clear sets the defaults, so reason starts as "" rather than null.
            clear();
        }

        public RecommendationItem clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$RecommendationItem;", this, new Object[0]);
                if (fixResult != null) {
                    return (RecommendationItem) fixResult.value;
                }
            }
            this.cardInfo = null;
            this.reason = "";
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it after a clear.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // A non-null fix result means the hook has done the write, and the default encoding is
            // skipped. The result's value is not used.
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.cardInfo != null) {
                    output.writeMessage(1, this.cardInfo);
                }
                // An empty reason is not written, so empty and unset look the same on the wire.
                // reason must not be null here or equals throws.
                if (!this.reason.equals("")) {
                    output.writeString(2, this.reason);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fixResult != null) {
                    return ((Integer) fixResult.value).intValue();
                }
            }
            // The skip rules here must match writeTo exactly. When this message is nested, this
            // size becomes its length prefix, and a mismatch corrupts the enclosing stream.
            int size = super.computeSerializedSize();
            if (this.cardInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.cardInfo);
            }
            if (this.reason.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.reason);
        }

        @Override
        public RecommendationItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$RecommendationItem;", this, new Object[]{input});
                if (fixResult != null) {
                    return (RecommendationItem) fixResult.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of the input or at the current limit, and that ends
                // the parse.
                if (tag != 0) {
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
                    // message. Tag 18 is field 2 (2 << 3 | 2), also length-delimited.
                    if (tag != 10) {
                        if (tag != 18) {
                            // Unknown tags are skipped and not kept, so they are lost on a round
                            // trip. A false result ends the parse at an end-group tag.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // If the string field appears more than once, the last value wins.
                            this.reason = input.readString();
                        }
                    } else {
                        // A repeated field 1 merges into the existing CardInfo instead of
                        // replacing it.
                        if (this.cardInfo == null) {
                            this.cardInfo = new CardInfo();
                        }
                        input.readMessage(this.cardInfo);
                    }
                } else {
                    return this;
                }
            }
        }

        public static RecommendationItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$RecommendationItem;", null, new Object[]{data});
                if (fixResult != null) {
                    return (RecommendationItem) fixResult.value;
                }
            }
            // Throws InvalidProtocolBufferNanoException when the data is truncated or malformed.
            return MessageNano.mergeFrom(new RecommendationItem(), data);
        }

        public static RecommendationItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$RecommendationItem;", null, new Object[]{input});
                if (fixResult != null) {
                    return (RecommendationItem) fixResult.value;
                }
            }
            // Reads fields until the input ends or its current limit is reached.
            return new RecommendationItem().mergeFrom(input);
        }
    }

    /**
     * Message with an optional base response as field 1, repeated RecommendationItem cells as
     * field 2 and optional paging as field 3.
     */
    public static final class GetRecommendationsResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__ = null;
        private static volatile GetRecommendationsResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public RecommendationItem[] cells;
        public Paging paging;

        public static GetRecommendationsResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRecommendationsResponse;", null, new Object[0]);
                if (fixResult != null) {
                    return (GetRecommendationsResponse[]) fixResult.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRecommendationsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRecommendationsResponse() {
            clear();
        }

        public GetRecommendationsResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRecommendationsResponse;", this, new Object[0]);
                if (fixResult != null) {
                    return (GetRecommendationsResponse) fixResult.value;
                }
            }
            this.baseResp = null;
            // cells starts as the shared empty array rather than null. writeTo and the size code
            // also accept null.
            this.cells = RecommendationItem.emptyArray();
            this.paging = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                // Null elements in cells are skipped, so fewer entries than cells.length can be
                // written. The size loop skips the same elements, which keeps both counts equal.
                if (this.cells != null && this.cells.length > 0) {
                    for (RecommendationItem element : this.cells) {
                        if (element != null) {
                            output.writeMessage(2, element);
                        }
                    }
                }
                if (this.paging != null) {
                    output.writeMessage(3, this.paging);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fixResult != null) {
                    return ((Integer) fixResult.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            // Each cell counts its own tag and length prefix. Example: two non-null cells of 4
            // bytes each add 2 × (1 + 1 + 4) = 12.
            if (this.cells != null && this.cells.length > 0) {
                for (RecommendationItem element : this.cells) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.paging != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.paging);
            }
            return size;
        }

        @Override
        public GetRecommendationsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRecommendationsResponse;", this, new Object[]{input});
                if (fixResult != null) {
                    return (GetRecommendationsResponse) fixResult.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // Tags 10, 18 and 26 are fields 1, 2 and 3, all length-delimited.
                    if (tag != 10) {
                        if (tag != 18) {
                            if (tag != 26) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                // Repeated paging fields merge into one Paging object.
                                if (this.paging == null) {
                                    this.paging = new Paging();
                                }
                                input.readMessage(this.paging);
                            }
                        } else {
                            // Append the run of consecutive repeated entries to the existing cells
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            // Cells already parsed stay at the front, so a run of field 2 entries
                            // that is split by other fields adds to the earlier cells instead of
                            // replacing them.
                            int contains = this.cells == null ? 0 : this.cells.length;
                            // Example: 2 existing cells and a run of 3 consecutive tag-18 entries
                            // give an array of 5, with the new entries at indexes 2, 3 and 4.
                            RecommendationItem[] newArray = new RecommendationItem[(arrayLength + contains)];
                            if (contains != 0) {
                                System.arraycopy(this.cells, 0, newArray, 0, contains);
                            }
                            // Every entry but the last is followed in the run by another tag 18.
                            // readTag consumes that tag so the next readMessage starts at a length
                            // prefix.
                            while (contains < newArray.length - 1) {
                                newArray[contains] = new RecommendationItem();
                                input.readMessage(newArray[contains]);
                                input.readTag();
                                contains++;
                            }
                            // The last entry is read without consuming a following tag, because
                            // the outer loop reads the next tag itself. An extra readTag here
                            // would swallow the tag of whatever field comes next.
                            newArray[contains] = new RecommendationItem();
                            input.readMessage(newArray[contains]);
                            this.cells = newArray;
                        }
                    } else {
                        // A repeated base response merges into the existing one.
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(this.baseResp);
                    }
                } else {
                    return this;
                }
            }
        }

        public static GetRecommendationsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRecommendationsResponse;", null, new Object[]{data});
                if (fixResult != null) {
                    return (GetRecommendationsResponse) fixResult.value;
                }
            }
            return MessageNano.mergeFrom(new GetRecommendationsResponse(), data);
        }

        public static GetRecommendationsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRecommendationsResponse;", null, new Object[]{input});
                if (fixResult != null) {
                    return (GetRecommendationsResponse) fixResult.value;
                }
            }
            return new GetRecommendationsResponse().mergeFrom(input);
        }
    }

    /**
     * Message holding only an optional base response as field 1.
     */
    public static final class UpdateSettingResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__ = null;
        private static volatile UpdateSettingResponse[] _emptyArray;
        public Common.BaseResponse baseResp;

        public static UpdateSettingResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateSettingResponse;", null, new Object[0]);
                if (fixResult != null) {
                    return (UpdateSettingResponse[]) fixResult.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateSettingResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateSettingResponse() {
            clear();
        }

        public UpdateSettingResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateSettingResponse;", this, new Object[0]);
                if (fixResult != null) {
                    return (UpdateSettingResponse) fixResult.value;
                }
            }
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fixResult != null) {
                    return ((Integer) fixResult.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                // An absent base response adds nothing, so an empty message can have size 0.
                return size + CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        @Override
        public UpdateSettingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateSettingResponse;", this, new Object[]{input});
                if (fixResult != null) {
                    return (UpdateSettingResponse) fixResult.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 10) {
                        // Any tag other than 10 is skipped, since this message has only field 1.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(this.baseResp);
                    }
                } else {
                    return this;
                }
            }
        }

        public static UpdateSettingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateSettingResponse;", null, new Object[]{data});
                if (fixResult != null) {
                    return (UpdateSettingResponse) fixResult.value;
                }
            }
            return MessageNano.mergeFrom(new UpdateSettingResponse(), data);
        }

        public static UpdateSettingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateSettingResponse;", null, new Object[]{input});
                if (fixResult != null) {
                    return (UpdateSettingResponse) fixResult.value;
                }
            }
            return new UpdateSettingResponse().mergeFrom(input);
        }
    }

    /**
     * Message with an optional base response as field 1 and an optional setting as field 2.
     */
    public static final class GetSettingResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__ = null;
        private static volatile GetSettingResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public SettingItem setting;

        public static GetSettingResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSettingResponse;", null, new Object[0]);
                if (fixResult != null) {
                    return (GetSettingResponse[]) fixResult.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSettingResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetSettingResponse() {
            clear();
        }

        public GetSettingResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSettingResponse;", this, new Object[0]);
                if (fixResult != null) {
                    return (GetSettingResponse) fixResult.value;
                }
            }
            this.baseResp = null;
            this.setting = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.setting != null) {
                    output.writeMessage(2, this.setting);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fixResult != null) {
                    return ((Integer) fixResult.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            // Must skip a null setting just as writeTo does, or the length prefix of an enclosing
            // message would be wrong.
            if (this.setting != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.setting);
            }
            return size;
        }

        @Override
        public GetSettingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSettingResponse;", this, new Object[]{input});
                if (fixResult != null) {
                    return (GetSettingResponse) fixResult.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 10) {
                        if (tag != 18) {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // A repeated setting field merges into the existing SettingItem
                            // instead of replacing it.
                            if (this.setting == null) {
                                this.setting = new SettingItem();
                            }
                            input.readMessage(this.setting);
                        }
                    } else {
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(this.baseResp);
                    }
                } else {
                    return this;
                }
            }
        }

        public static GetSettingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSettingResponse;", null, new Object[]{data});
                if (fixResult != null) {
                    return (GetSettingResponse) fixResult.value;
                }
            }
            return MessageNano.mergeFrom(new GetSettingResponse(), data);
        }

        public static GetSettingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSettingResponse;", null, new Object[]{input});
                if (fixResult != null) {
                    return (GetSettingResponse) fixResult.value;
                }
            }
            return new GetSettingResponse().mergeFrom(input);
        }
    }
}
