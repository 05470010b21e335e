package com.torravan.android.business.kidbase.entity.pb;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Api {
    /**
     * Message with a string content as field 1 and repeated Position entries as field 2.
     */
    final class HighlightInfo extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile HighlightInfo[] _emptyArray;
        public String content;
        public Position[] positions;

        public static HighlightInfo[] emptyArray() {
            // When __fixer_ly06__ is set and its call returns non-null, that value is returned in
            // place of the normal result. Every method in these classes starts with the same
            // check.
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$HighlightInfo;", null, new Object[0]);
                if (fix != null) {
                    return (HighlightInfo[]) fix.value;
                }
            }
            // Double-checked lazy init: the volatile field lets readers skip the lock once it is
            // set. All callers share one zero-length array, which has no elements to alter.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HighlightInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HighlightInfo() {
            // Puts every field at its default so an empty input parses to a usable message.
            clear();
        }

        public HighlightInfo clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$HighlightInfo;", this, new Object[0]);
                if (fix != null) {
                    return (HighlightInfo) fix.value;
                }
            }
            this.content = "";
            // An empty array rather than null, so a fresh message holds no positions and writes
            // none.
            this.positions = Position.emptyArray();
            // -1 marks the serialized size as not yet computed, so the next size request
            // recomputes it.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // When __fixer_ly06__ is set and its call returns non-null, the body is skipped and
            // nothing is written here.
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                // The empty string is the default and is left off the wire, so content must not be
                // null here. Parsing the output gives "" back through clear.
                if (!this.content.equals("")) {
                    output.writeString(1, this.content);
                }
                // Null entries are skipped. computeSerializedSize skips the same ones so the
                // computed size matches the bytes written.
                if (this.positions != null && this.positions.length > 0) {
                    for (int i = 0; i < this.positions.length; i++) {
                        Position position = this.positions[i];
                        if (position != null) {
                            output.writeMessage(2, position);
                        }
                    }
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int size = super.computeSerializedSize();
            // This must mirror writeTo field for field. For example, content "abc" adds 1 tag byte
            // + 1 length byte + 3 bytes = 5.
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            if (this.positions != null && this.positions.length > 0) {
                for (int i = 0; i < this.positions.length; i++) {
                    Position position = this.positions[i];
                    if (position != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, position);
                    }
                }
            }
            return size;
        }

        public HighlightInfo mergeFrom(CodedInputByteBufferNano input) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HighlightInfo;", this, new Object[]{input});
                if (fix != null) {
                    return (HighlightInfo) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                // A tag of 0 means the input is exhausted.
                if (tag == 0) {
                    return this;
                }
                // A tag is (field number << 3) | wire type. 10 is field 1 length-delimited and 18
                // is field 2 length-delimited, e.g. 2 * 8 + 2 = 18.
                if (tag == 10) {
                    // A later occurrence of field 1 overwrites the earlier string.
                    this.content = input.readString();
                } else if (tag != 18) {
                    // Unknown fields are skipped, not kept. A false result stops parsing and
                    // returns what was merged so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Counts how many tag-18 entries follow back to back, starting with the one
                    // just read, then rewinds so they can be read below. The run is appended after
                    // any positions already held, so repeated merges accumulate rather than
                    // replace.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    Position[] arr = this.positions;
                    int i = arr == null ? 0 : arr.length;
                    // For example, 2 positions already held and a run of 3 on the wire give an
                    // array of 5, filled at indices 2 to 4.
                    Position[] newArray = new Position[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.positions, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by a readTag that consumes the next
                    // tag of the same run. The last one is read without it so the outer loop reads
                    // the following tag itself.
                    while (i < newArray.length - 1) {
                        newArray[i] = new Position();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Position();
                    input.readMessage(newArray[i]);
                    this.positions = newArray;
                }
            }
        }

        public static HighlightInfo parseFrom(byte[] data) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$HighlightInfo;", null, new Object[]{data});
                if (fix != null) {
                    return (HighlightInfo) fix.value;
                }
            }
            // Parses a whole byte array into a fresh instance, so nothing from an earlier message
            // carries over.
            return MessageNano.mergeFrom(new HighlightInfo(), data);
        }

        public static HighlightInfo parseFrom(CodedInputByteBufferNano input) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HighlightInfo;", null, new Object[]{input});
                if (fix != null) {
                    return (HighlightInfo) fix.value;
                }
            }
            // Reads until the end of input or until an unknown-field skip returns false.
            return new HighlightInfo().mergeFrom(input);
        }
    }

    /**
     * Message of two int32 fields, offset as field 1 and length as field 2, both defaulting to 0.
     */
    final class Position extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile Position[] _emptyArray;
        public int length;
        public int offset;

        public static Position[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Position;", null, new Object[0]);
                if (fix != null) {
                    return (Position[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Position[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Position() {
            clear();
        }

        public Position clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Position;", this, new Object[0]);
                if (fix != null) {
                    return (Position) fix.value;
                }
            }
            this.offset = 0;
            this.length = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                int i = this.offset;
                // Zero is the default and is not written, so a zero offset and an absent offset
                // parse the same.
                if (i != 0) {
                    output.writeInt32(1, i);
                }
                int i2 = this.length;
                if (i2 != 0) {
                    output.writeInt32(2, i2);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int size = super.computeSerializedSize();
            int i = this.offset;
            if (i != 0) {
                // For example, offset 300 takes 1 tag byte + 2 varint bytes = 3. A negative int32
                // takes 10 varint bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(1, i);
            }
            int i2 = this.length;
            return i2 != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(2, i2) : size;
        }

        public Position mergeFrom(CodedInputByteBufferNano input) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Position;", this, new Object[]{input});
                if (fix != null) {
                    return (Position) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // 8 is field 1 (offset) as a varint and 16 is field 2 (length) as a varint. A
                // later occurrence overwrites the earlier value.
                if (tag != 8) {
                    if (tag != 16) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.length = input.readInt32();
                    }
                } else {
                    this.offset = input.readInt32();
                }
            }
        }

        public static Position parseFrom(byte[] data) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Position;", null, new Object[]{data});
                if (fix != null) {
                    return (Position) fix.value;
                }
            }
            return MessageNano.mergeFrom(new Position(), data);
        }

        public static Position parseFrom(CodedInputByteBufferNano input) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Position;", null, new Object[]{input});
                if (fix != null) {
                    return (Position) fix.value;
                }
            }
            return new Position().mergeFrom(input);
        }
    }

    /**
     * Message with baseResp as field 1 and repeated HotWord entries as field 2.
     */
    final class HotWordsResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile HotWordsResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public HotWord[] words;

        public static HotWordsResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWordsResponse;", null, new Object[0]);
                if (fix != null) {
                    return (HotWordsResponse[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HotWordsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HotWordsResponse() {
            clear();
        }

        public HotWordsResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWordsResponse;", this, new Object[0]);
                if (fix != null) {
                    return (HotWordsResponse) fix.value;
                }
            }
            this.baseResp = null;
            this.words = HotWord.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                Common.BaseResponse baseResponse = this.baseResp;
                // Null means absent. clear sets baseResp to null, so it is written only when set.
                if (baseResponse != null) {
                    output.writeMessage(1, baseResponse);
                }
                if (this.words != null && this.words.length > 0) {
                    for (int i = 0; i < this.words.length; i++) {
                        HotWord hotWord = this.words[i];
                        if (hotWord != null) {
                            output.writeMessage(2, hotWord);
                        }
                    }
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int size = super.computeSerializedSize();
            Common.BaseResponse baseResponse = this.baseResp;
            if (baseResponse != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResponse);
            }
            if (this.words != null && this.words.length > 0) {
                for (int i = 0; i < this.words.length; i++) {
                    HotWord hotWord = this.words[i];
                    if (hotWord != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, hotWord);
                    }
                }
            }
            return size;
        }

        public HotWordsResponse mergeFrom(CodedInputByteBufferNano input) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWordsResponse;", this, new Object[]{input});
                if (fix != null) {
                    return (HotWordsResponse) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // A repeated field-1 message is merged into the existing baseResp rather than
                    // replacing it.
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Uses the same append-and-run scheme as positions in HighlightInfo. Words
                    // already held are kept ahead of the new run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    HotWord[] arr = this.words;
                    int i = arr == null ? 0 : arr.length;
                    HotWord[] newArray = new HotWord[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.words, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new HotWord();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new HotWord();
                    input.readMessage(newArray[i]);
                    this.words = newArray;
                }
            }
        }

        public static HotWordsResponse parseFrom(byte[] data) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWordsResponse;", null, new Object[]{data});
                if (fix != null) {
                    return (HotWordsResponse) fix.value;
                }
            }
            return MessageNano.mergeFrom(new HotWordsResponse(), data);
        }

        public static HotWordsResponse parseFrom(CodedInputByteBufferNano input) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWordsResponse;", null, new Object[]{input});
                if (fix != null) {
                    return (HotWordsResponse) fix.value;
                }
            }
            return new HotWordsResponse().mergeFrom(input);
        }
    }

    /**
     * Message with baseResp as field 1, repeated CardInfo entries as field 2 and paging as field
     * 3.
     */
    final class FilterResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile FilterResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public CardInfo[] data;
        public Paging paging;

        public static FilterResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterResponse;", null, new Object[0]);
                if (fix != null) {
                    return (FilterResponse[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FilterResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FilterResponse() {
            clear();
        }

        public FilterResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterResponse;", this, new Object[0]);
                if (fix != null) {
                    return (FilterResponse) fix.value;
                }
            }
            this.baseResp = null;
            this.data = CardInfo.emptyArray();
            this.paging = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                Common.BaseResponse baseResponse = this.baseResp;
                if (baseResponse != null) {
                    output.writeMessage(1, baseResponse);
                }
                if (this.data != null && this.data.length > 0) {
                    for (int i = 0; i < this.data.length; i++) {
                        CardInfo cardInfo = this.data[i];
                        if (cardInfo != null) {
                            output.writeMessage(2, cardInfo);
                        }
                    }
                }
                Paging paging2 = this.paging;
                if (paging2 != null) {
                    // Fields are written in field-number order 1, 2, 3, and the size below sums
                    // the same three in step.
                    output.writeMessage(3, paging2);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int size = super.computeSerializedSize();
            Common.BaseResponse baseResponse = this.baseResp;
            if (baseResponse != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResponse);
            }
            if (this.data != null && this.data.length > 0) {
                for (int i = 0; i < this.data.length; i++) {
                    CardInfo cardInfo = this.data[i];
                    if (cardInfo != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, cardInfo);
                    }
                }
            }
            Paging paging2 = this.paging;
            return paging2 != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, paging2) : size;
        }

        public FilterResponse mergeFrom(CodedInputByteBufferNano input) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterResponse;", this, new Object[]{input});
                if (fix != null) {
                    return (FilterResponse) fix.value;
                }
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
                } else if (tag != 18) {
                    // 26 is field 3 length-delimited, i.e. 3 * 8 + 2.
                    if (tag != 26) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // paging merges into an existing instance the same way baseResp does.
                        if (this.paging == null) {
                            this.paging = new Paging();
                        }
                        input.readMessage(this.paging);
                    }
                } else {
                    // Uses the same append-and-run scheme as positions in HighlightInfo. Cards
                    // already held are kept ahead of the new run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    CardInfo[] arr = this.data;
                    int i = arr == null ? 0 : arr.length;
                    CardInfo[] newArray = new CardInfo[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.data, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new CardInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new CardInfo();
                    input.readMessage(newArray[i]);
                    this.data = newArray;
                }
            }
        }

        public static FilterResponse parseFrom(byte[] data) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterResponse;", null, new Object[]{data});
                if (fix != null) {
                    return (FilterResponse) fix.value;
                }
            }
            return MessageNano.mergeFrom(new FilterResponse(), data);
        }

        public static FilterResponse parseFrom(CodedInputByteBufferNano input) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterResponse;", null, new Object[]{input});
                if (fix != null) {
                    return (FilterResponse) fix.value;
                }
            }
            return new FilterResponse().mergeFrom(input);
        }
    }
}
