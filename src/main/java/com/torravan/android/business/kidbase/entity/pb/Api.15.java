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
 * Each nested class is one message type that reads and writes the protobuf wire format through the
 * nano runtime.
 */
public interface Api {

    /**
     * HistoryItem 历史记录结构
     */
    final class HistoryItem extends MessageNano {

        /**
         * In every method of this class, a non-null __fixer_ly06__ whose fix() returns non-null
         * replaces the method body: its value is returned as is, and the normal logic is skipped.
         */
        private static volatile IFixer __fixer_ly06__;

        /**
         * 卡片信息
         */
        public CardInfo cardInfo;

        /**
         * 排名
         */
        public int rank;

        /**
         * 时间戳
         */
        public long timestamp;

        /**
         * 专辑id
         */
        public long albumId;

        private static volatile HistoryItem[] _emptyArray;

        /**
         * Returns one shared zero-length array, so callers can use it as an empty repeated field
         * without allocating.
         */
        public static HistoryItem[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$HistoryItem;", null, new Object[0]);

                if (fixResult != null) {
                    return (HistoryItem[]) fixResult.value;
                }
            }

            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Double-checked locking: the volatile field plus the shared runtime lock make
                // sure only one array is ever published, even with racing callers.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HistoryItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HistoryItem() {
            super();
            // Sets every field to its default so a new message matches one parsed from empty
            // input.
            clear();
        }

        public HistoryItem clear() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$HistoryItem;", this, new Object[0]);

                if (fixResult != null) {
                    return (HistoryItem) fixResult.value;
                }
            }

            // Fields are reset to the same defaults that writeTo skips, so a cleared message
            // serializes to zero bytes.
            cardInfo = null;
            rank = 0;
            timestamp = 0L;
            albumId = 0L;
            // -1 marks the cached size as stale; the runtime recomputes it before using it as a
            // length prefix.
            cachedSize = -1;
            return this;
        }

        /**
         * Field numbers: cardInfo 1, rank 2, timestamp 3, albumId 4. Default values (null, 0) are
         * not written, and a reader gets them back from clear().
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output});

                // Nothing is written by this method in this case, not even unknown fields through
                // super.
                if (fixResult != null) {
                    return;
                }
            }

            if (cardInfo != null) {
                output.writeMessage(1, cardInfo);
            }
            if (rank != 0) {
                output.writeInt32(2, rank);
            }
            if (timestamp != 0L) {
                output.writeInt64(3, timestamp);
            }
            if (albumId != 0L) {
                output.writeInt64(4, albumId);
            }
            super.writeTo(output);
        }

        /**
         * Must test exactly the same conditions as writeTo. Otherwise the length prefix of an
         * enclosing message would not match the bytes actually written.
         */
        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);

                if (fixResult != null) {
                    return ((Integer) fixResult.value).intValue();
                }
            }

            int size = super.computeSerializedSize();
            if (cardInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, cardInfo);
            }
            if (rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, rank);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
            }
            if (albumId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, albumId);
            }
            return size;
        }

        /**
         * Merges into this instance rather than replacing it. A scalar seen twice keeps the last
         * value, and a nested message seen twice is merged.
         */
        @Override
        public HistoryItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HistoryItem;", this, new Object[]{input});

                if (fixResult != null) {
                    return (HistoryItem) fixResult.value;
                }
            }

            while (true) {
                // A tag is (field number << 3) | wire type. For example, 10 is field 1
                // length-delimited, 16 is field 2 varint, 24 is field 3 and 32 is field 4.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the message.
                    case 0:
                        return this;
                    default:
                        // Unknown fields are skipped. A false result (an end-group tag) also ends
                        // this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // An existing cardInfo is reused, so repeated occurrences of field 1 merge
                        // into one object.
                        if (cardInfo == null) {
                            cardInfo = new CardInfo();
                        }
                        input.readMessage(cardInfo);
                        break;
                    case 16:
                        rank = input.readInt32();
                        break;
                    case 24:
                        timestamp = input.readInt64();
                        break;
                    case 32:
                        albumId = input.readInt64();
                        break;
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes. Empty input yields a
         * message with all defaults.
         */
        public static HistoryItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$HistoryItem;", null, new Object[]{data});

                if (fixResult != null) {
                    return (HistoryItem) fixResult.value;
                }
            }
            return MessageNano.mergeFrom(new HistoryItem(), data);
        }

        public static HistoryItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HistoryItem;", null, new Object[]{input});

                if (fixResult != null) {
                    return (HistoryItem) fixResult.value;
                }
            }
            return new HistoryItem().mergeFrom(input);
        }

    }

    /**
     * Field numbers: baseResp 1, child 2, both length-delimited (tags 10 and 18). Absent fields
     * stay null.
     */
    final class GetChildInfoResponse extends MessageNano {

        /**
         * Same override rule as the other message classes: a non-null fix() result replaces the
         * method body.
         */
        private static volatile IFixer __fixer_ly06__;

        public Common.BaseResponse baseResp;

        /**
         * Child 儿童信息
         */
        public Child child;

        private static volatile GetChildInfoResponse[] _emptyArray;

        public static GetChildInfoResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildInfoResponse;", null, new Object[0]);

                if (fixResult != null) {
                    return (GetChildInfoResponse[]) fixResult.value;
                }
            }

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChildInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetChildInfoResponse() {
            super();
            clear();
        }

        public GetChildInfoResponse clear() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildInfoResponse;", this, new Object[0]);

                if (fixResult != null) {
                    return (GetChildInfoResponse) fixResult.value;
                }
            }

            baseResp = null;
            child = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output});

                if (fixResult != null) {
                    return;
                }
            }

            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (child != null) {
                output.writeMessage(2, child);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);

                if (fixResult != null) {
                    return ((Integer) fixResult.value).intValue();
                }
            }

            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (child != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, child);
            }
            return size;
        }

        @Override
        public GetChildInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildInfoResponse;", this, new Object[]{input});

                if (fixResult != null) {
                    return (GetChildInfoResponse) fixResult.value;
                }
            }

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // Reused when already set, so a second occurrence of field 1 merges into
                        // the first.
                        if (baseResp == null) {
                            baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(baseResp);
                        break;
                    case 18:
                        if (child == null) {
                            child = new Child();
                        }
                        input.readMessage(child);
                        break;
                }
            }
        }

        public static GetChildInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildInfoResponse;", null, new Object[]{data});

                if (fixResult != null) {
                    return (GetChildInfoResponse) fixResult.value;
                }
            }

            return MessageNano.mergeFrom(new GetChildInfoResponse(), data);
        }

        public static GetChildInfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildInfoResponse;", null, new Object[]{input});

                if (fixResult != null) {
                    return (GetChildInfoResponse) fixResult.value;
                }
            }
            return new GetChildInfoResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers 1 to 10 in declaration order. cover and languages are repeated. contentType,
     * preferredLanguage and languages only ever take the values 0 or 1 when parsed.
     */
    final class CardInfo extends MessageNano {

        /**
         * Same override rule as the other message classes: a non-null fix() result replaces the
         * method body.
         */
        private static volatile IFixer __fixer_ly06__;

        /*
         * 专辑或影片ID
         */
        public long contentId;

        /*
         * 内容类型
         */
        public int contentType;

        /*
         * 名称
         */
        public String title;

        /*
         * 封面
         */
        public LvideoCommon.ImageUrl[] cover;

        /*
         * 语言类型组合
         */
        public int[] languages;

        /*
         * 默认选择的语言类型
         */
        public int preferredLanguage;

        /*
         * logpb
         */
        public String logPb;

        /*
         * 集数数量
         */
        public int episodeCount;

        public boolean forbidden;

        /*
         * 属性标志位
         */
        public long attribute;

        private static volatile CardInfo[] _emptyArray;

        public static CardInfo[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$CardInfo;", null, new Object[0]);

                if (fixResult != null) {
                    return (CardInfo[]) fixResult.value;
                }
            }

            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CardInfo() {
            super();
            clear();
        }

        public CardInfo clear() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$CardInfo;", this, new Object[0]);

                if (fixResult != null) {
                    return (CardInfo) fixResult.value;
                }
            }
            contentId = 0L;
            contentType = 0;
            // title and logPb must stay non-null: writeTo and computeSerializedSize call equals on
            // them.
            title = "";
            cover = LvideoCommon.ImageUrl.emptyArray();
            languages = WireFormatNano.EMPTY_INT_ARRAY;
            preferredLanguage = 0;
            logPb = "";
            episodeCount = 0;
            forbidden = false;
            attribute = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output});

                if (fixResult != null) {
                    return;
                }
            }

            if (contentId != 0L) {
                output.writeInt64(1, contentId);
            }
            if (contentType != 0) {
                output.writeInt32(2, contentType);
            }
            if (!title.equals("")) {
                output.writeString(3, title);
            }
            // Null elements are skipped here and in computeSerializedSize alike, so the written
            // count and the computed size agree.
            if (cover != null && cover.length > 0) {
                for (int i = 0; i < cover.length; i++) {
                    LvideoCommon.ImageUrl element = cover[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            // Written unpacked, one tag-40 varint per element. mergeFrom also accepts the packed
            // form (tag 42).
            if (languages != null && languages.length > 0) {
                for (int i = 0; i < languages.length; i++) {
                    output.writeInt32(5, languages[i]);
                }
            }
            if (preferredLanguage != 0) {
                output.writeInt32(6, preferredLanguage);
            }
            if (!logPb.equals("")) {
                output.writeString(7, logPb);
            }
            if (episodeCount != 0) {
                output.writeInt32(8, episodeCount);
            }
            if (forbidden) {
                output.writeBool(9, forbidden);
            }
            if (attribute != 0) {
                output.writeInt64(10, attribute);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);

                if (fixResult != null) {
                    return ((Integer) fixResult.value).intValue();
                }
            }

            int size = super.computeSerializedSize();
            if (contentId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, contentId);
            }
            if (contentType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, contentType);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, title);
            }
            if (cover != null && cover.length > 0) {
                for (int i = 0; i < cover.length; i++) {
                    LvideoCommon.ImageUrl element = cover[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            // Each element costs its varint size plus one tag byte, because tag 40 fits in a
            // single byte. For example, [0, 1] gives 2 data bytes plus 2 tag bytes, 4 in all.
            if (languages != null && languages.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < languages.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt32SizeNoTag(languages[i]);
                }
                size += dataSize;
                size += 1 * languages.length;
            }
            if (preferredLanguage != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, preferredLanguage);
            }
            if (!logPb.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, logPb);
            }
            if (episodeCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, episodeCount);
            }
            if (forbidden) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, forbidden);
            }
            // attribute is a long, so any nonzero bit, including a negative value, is written.
            if (attribute != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, attribute);
            }
            return size;
        }

        @Override
        public CardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CardInfo;", this, new Object[]{input});

                if (fixResult != null) {
                    return (CardInfo) fixResult.value;
                }
            }

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        contentId = input.readInt64();
                        break;
                    // Values other than 0 and 1 are dropped, and contentType keeps whatever it
                    // held before.
                    case 16: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                contentType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 26:
                        title = input.readString();
                        break;
                    case 34: {
                        // Counts how many consecutive tag-34 entries follow, then grows the array
                        // once. For example, 2 existing covers plus 3 on the wire give an array of
                        // 5, and the first 2 are copied.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                                34);
                        int i = cover == null ? 0 : cover.length;
                        LvideoCommon.ImageUrl[] newArray = new LvideoCommon.ImageUrl[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(cover, 0, newArray, 0, i);
                        }
                        // readTag between elements consumes the repeated tag 34. It is not called
                        // after the last element, so the loop at the top reads the next real tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LvideoCommon.ImageUrl();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new LvideoCommon.ImageUrl();
                        input.readMessage(newArray[i]);
                        cover = newArray;
                        break;
                    }
                    case 40: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                                40);
                        // Unpacked repeated enum. Values other than 0 and 1 are read but
                        // discarded, so validCount can be smaller than arrayLength. For example,
                        // 1, 5, 0 on the wire keeps [1, 0].
                        int[] validValues = new int[arrayLength];
                        int validCount = 0;
                        for (int i = 0; i < arrayLength; i++) {
                            // The first element's tag was already read by the outer loop.
                            if (i != 0) {
                                input.readTag();
                            }
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                    validValues[validCount++] = value;
                                    break;
                            }
                        }
                        if (validCount != 0) {
                            int i = languages == null ? 0 : languages.length;
                            // The scratch array is adopted directly only when there is nothing to
                            // append to and no value was dropped, so it holds no unused trailing
                            // slots.
                            if (i == 0 && validCount == validValues.length) {
                                languages = validValues;
                                break;
                            }
                            int[] newArray = new int[i + validCount];
                            if (i != 0) {
                                System.arraycopy(languages, 0, newArray, 0, i);
                            }
                            System.arraycopy(validValues, 0, newArray, i, validCount);
                            languages = newArray;
                        }
                        break;
                    }
                    case 42: {
                        // Packed form: a length prefix followed by varints. pushLimit confines the
                        // reads below to those bytes.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // First pass only counts acceptable values, so the array is sized exactly
                        // before the second pass fills it.
                        while (input.getBytesUntilLimit() > 0) {
                            switch (input.readInt32()) {
                                case 0:
                                case 1:
                                    arrayLength++;
                                    break;
                            }
                        }
                        if (arrayLength != 0) {
                            // Rewind is needed only when there is something to store. If nothing
                            // was accepted, the first pass has already consumed the packed bytes.
                            input.rewindToPosition(startPos);
                            int i = languages == null ? 0 : languages.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(languages, 0, newArray, 0, i);
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                int value = input.readInt32();
                                switch (value) {
                                    case 0:
                                    case 1:
                                        newArray[i++] = value;
                                        break;
                                }
                            }
                            languages = newArray;
                        }
                        // Restores the outer limit. Position is at the end of the packed bytes in
                        // both branches.
                        input.popLimit(limit);
                        break;
                    }
                    case 48: {
                        int value = input.readInt32();
                        // Values other than 0 and 1 are ignored, and preferredLanguage keeps its
                        // previous value.
                        switch (value) {
                            case 0:
                            case 1:
                                preferredLanguage = value;
                                break;
                        }
                        break;
                    }
                    case 58:
                        logPb = input.readString();
                        break;
                    case 64:
                        episodeCount = input.readInt32();
                        break;
                    case 72:
                        forbidden = input.readBool();
                        break;
                    case 80:
                        attribute = input.readInt64();
                        break;
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes. Empty input yields a
         * message with all defaults.
         */
        public static CardInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$CardInfo;", null, new Object[]{data});

                if (fixResult != null) {
                    return (CardInfo) fixResult.value;
                }
            }

            return MessageNano.mergeFrom(new CardInfo(), data);
        }

        public static CardInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CardInfo;", null, new Object[]{input});

                if (fixResult != null) {
                    return (CardInfo) fixResult.value;
                }
            }

            return new CardInfo().mergeFrom(input);
        }
    }

}
