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
 * Holds the protobuf-nano message classes for this API. Each class serialises only the fields it
 * declares and skips unknown ones on read.
 */
public interface Api {
    
    /**
     * Message with a nested cardInfo (field 1) and an int64 timestamp (field 2).
     */
    public static final class ForbiddenItem extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile ForbiddenItem[] _emptyArray;
        public CardInfo cardInfo;
        public long timestamp;

        public static ForbiddenItem[] emptyArray() {
            // When a fixer is installed and returns a non-null result, its value replaces this
            // method's result and the code below is skipped. Every method in these classes starts
            // with this same check, keyed by method name and JVM descriptor. The descriptor string
            // has to match the signature exactly.
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$ForbiddenItem;", null,
                        new Object[0]);
                if (result != null) {
                    return (ForbiddenItem[]) result.value;
                }
            }
            // This is double-checked lazy initialisation. The field is volatile, so a thread that
            // sees it non-null also sees the finished array. All callers share the one zero-length
            // instance.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ForbiddenItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ForbiddenItem() {
            // If the fixer takes over clear(), the fields keep Java defaults, including a null
            // favList. writeTo, computeSerializedSize and mergeFrom all tolerate null.
            clear();
        }

        public ForbiddenItem clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$ForbiddenItem;", this,
                        new Object[0]);
                if (result != null) {
                    return (ForbiddenItem) result.value;
                }
            }
            cardInfo = null;
            timestamp = 0;
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it after the fields were reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // Here any non-null fixer result counts as "handled", and nothing is written by this
            // method.
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // A field is written only when it differs from its default, so a timestamp of 0 or a
            // null cardInfo produces no bytes. When read back, an unwritten field is
            // indistinguishable from one explicitly set to the default.
            if (cardInfo != null) {
                output.writeMessage(1, cardInfo);
            }
            // The field numbers and conditions here must stay identical to those in
            // computeSerializedSize. A size that disagrees with the bytes actually written
            // corrupts any enclosing length-delimited message.
            if (timestamp != 0) {
                output.writeInt64(2, timestamp);
            }
            // The base class output comes after the declared fields, so anything it writes lands
            // at the end of the message.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            // Starting from the base class size keeps this total consistent with what
            // super.writeTo emits.
            int size = super.computeSerializedSize();
            // This mirrors writeTo field by field. A nested message costs its tag, its length
            // prefix and its body.
            if (cardInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, cardInfo);
            }
            if (timestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
            }
            return size;
        }

        @Override
        public ForbiddenItem mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$ForbiddenItem;",
                        this, new Object[]{input});
                if (result != null) {
                    return (ForbiddenItem) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted, so parsing stops with whatever has been
                    // merged so far.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped, so data written with newer field numbers
                        // still parses. A false return signals an end-group tag, which also ends
                        // this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2). If
                    // cardInfo is already set, the nested message is merged into the existing
                    // instance rather than replacing it.
                    case 10: {
                        if (cardInfo == null) {
                            cardInfo = new CardInfo();
                        }
                        input.readMessage(cardInfo);
                        break;
                    }
                    // Tag 16 is field 2 with the varint wire type ((2 << 3) | 0). If the field
                    // appears more than once, the last value read wins.
                    case 16: {
                        timestamp = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Malformed or truncated bytes surface as InvalidProtocolBufferNanoException rather than a
         * plain IOException.
         */
        public static ForbiddenItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$ForbiddenItem;", null,
                        new Object[]{data});
                if (result != null) {
                    return (ForbiddenItem) result.value;
                }
            }
            // A new instance is always created, so repeated calls on the same bytes return
            // independent objects.
            return MessageNano.mergeFrom(new ForbiddenItem(), data);
        }

        public static ForbiddenItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$ForbiddenItem;",
                        null, new Object[]{input});
                if (result != null) {
                    return (ForbiddenItem) result.value;
                }
            }
            // A fresh instance is used, so the result never carries state from a previous parse.
            // Reading stops at tag 0 or an end-group tag, not necessarily at the end of the
            // stream.
            return new ForbiddenItem().mergeFrom(input);
        }
    }
    
    /**
     * Response message with baseResp (field 1), a repeated favList (field 2) and paging (field 3).
     */
    public static final class GetFavouriteResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetFavouriteResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public FavouriteItem[] favList;
        public Paging paging;

        public static GetFavouriteResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetFavouriteResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (GetFavouriteResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetFavouriteResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetFavouriteResponse() {
            clear();
        }

        public GetFavouriteResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetFavouriteResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (GetFavouriteResponse) result.value;
                }
            }
            baseResp = null;
            // favList defaults to the shared empty array rather than null, so callers can iterate
            // it without a null check after clear().
            favList = FavouriteItem.emptyArray();
            paging = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            // Null slots in favList are skipped, so the number of elements written can be lower
            // than favList.length. computeSerializedSize skips the same slots, which keeps the two
            // counts in agreement.
            if (favList != null && favList.length > 0) {
                for (int i = 0; i < favList.length; i++) {
                    FavouriteItem element = favList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (paging != null) {
                output.writeMessage(3, paging);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            // Every non-null element adds its own tag and length prefix, because the items are
            // written as separate field-2 entries, not packed.
            if (favList != null && favList.length > 0) {
                for (int i = 0; i < favList.length; i++) {
                    FavouriteItem element = favList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (paging != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, paging);
            }
            return size;
        }

        @Override
        public GetFavouriteResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetFavouriteResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (GetFavouriteResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited. A repeated occurrence merges into the
                    // existing baseResp.
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    case 18: {
                        // A run of consecutive tag-18 entries is read in one pass, and the new
                        // elements are appended after any already present, so merging twice
                        // accumulates items instead of replacing them. For example, with 2
                        // existing items and a run of 3 on the wire, the new array has 5 slots:
                        // 0-1 are copied and 2-4 are parsed.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // favList can be null here if a caller assigned null to the public field,
                        // or if clear() was taken over by the fixer during construction. In that
                        // case it counts as zero existing items.
                        int i = favList == null ? 0 : favList.length;
                        FavouriteItem[] newArray = new FavouriteItem[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(favList, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by a readTag that consumes the
                        // repeated tag of the next element in the run. The last element must not
                        // consume one, because the outer loop's readTag needs to see whatever tag
                        // follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FavouriteItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FavouriteItem();
                        input.readMessage(newArray[i]);
                        favList = newArray;
                        break;
                    }
                    // Tag 26 is field 3, length-delimited ((3 << 3) | 2). As with field 1, a
                    // repeated occurrence merges into the existing paging object.
                    case 26: {
                        if (paging == null) {
                            paging = new Paging();
                        }
                        input.readMessage(paging);
                        break;
                    }
                }
            }
        }

        public static GetFavouriteResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetFavouriteResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (GetFavouriteResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new GetFavouriteResponse(), data);
        }

        public static GetFavouriteResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetFavouriteResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (GetFavouriteResponse) result.value;
                }
            }
            return new GetFavouriteResponse().mergeFrom(input);
        }
    }
    
    /**
     * Response message carrying only baseResp in field 1.
     */
    public static final class AddFavouriteResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile AddFavouriteResponse[] _emptyArray;
        public Common.BaseResponse baseResp;

        public static AddFavouriteResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$AddFavouriteResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (AddFavouriteResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddFavouriteResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AddFavouriteResponse() {
            clear();
        }

        public AddFavouriteResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$AddFavouriteResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (AddFavouriteResponse) result.value;
                }
            }
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public AddFavouriteResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddFavouriteResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (AddFavouriteResponse) result.value;
                }
            }
            // Fields other than field 1 are skipped, and parsing ends at tag 0 or an end-group
            // tag.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                }
            }
        }

        public static AddFavouriteResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddFavouriteResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (AddFavouriteResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new AddFavouriteResponse(), data);
        }

        public static AddFavouriteResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddFavouriteResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (AddFavouriteResponse) result.value;
                }
            }
            return new AddFavouriteResponse().mergeFrom(input);
        }
    }
    
    /**
     * Response message carrying only baseResp in field 1. Its wire layout is the same as
     * AddFavouriteResponse, so the bytes of one parse as the other.
     */
    public static final class DeleteFavouriteResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile DeleteFavouriteResponse[] _emptyArray;
        public Common.BaseResponse baseResp;

        public static DeleteFavouriteResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteFavouriteResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (DeleteFavouriteResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteFavouriteResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeleteFavouriteResponse() {
            clear();
        }

        public DeleteFavouriteResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteFavouriteResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (DeleteFavouriteResponse) result.value;
                }
            }
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public DeleteFavouriteResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteFavouriteResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (DeleteFavouriteResponse) result.value;
                }
            }
            // Fields other than field 1 are skipped, and parsing ends at tag 0 or an end-group
            // tag.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                }
            }
        }

        public static DeleteFavouriteResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteFavouriteResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (DeleteFavouriteResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new DeleteFavouriteResponse(), data);
        }

        public static DeleteFavouriteResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteFavouriteResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (DeleteFavouriteResponse) result.value;
                }
            }
            return new DeleteFavouriteResponse().mergeFrom(input);
        }
    }
    
}
