package com.torravan.android.business.kidbase.entity.pb;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Protobuf nano message types. Every method first asks a static IFixer, if one is installed. A
 * non-null result is returned in place of running the method body.
 */
public interface Api {
    final class SearchResponse extends MessageNano {
        private static volatile SearchResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public SearchItem[] data;
        public Paging paging;
        private static volatile IFixer __fixer_ly06__;

        /**
         * One zero-length array is shared by every caller. volatile plus the second check under
         * the lock means only one instance is created and it is fully published.
         */
        public static SearchResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchResponse;", null, new Object[0]);
                if (result != null) {
                    return (SearchResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SearchResponse() {
            clear();
        }

        public SearchResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchResponse;", this, new Object[0]);
                if (result != null) {
                    return (SearchResponse) result.value;
                }
            }
            // Resets every field to its unset value so an instance can be reused before merging
            // again.
            this.baseResp = null;
            this.data = SearchItem.emptyArray();
            this.paging = null;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in ascending field number order and must stay in step with
         * computeSerializedSize, which gives the length prefix used when this message is nested.
         * Null entries in data are skipped in both places.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // A non-null fixer result means the fixer has handled the write, and nothing below
            // runs.
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.data != null && this.data.length > 0) {
                    for (SearchItem element : this.data) {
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

        /**
         * Must count exactly the bytes writeTo emits, with the same skip conditions for null, zero
         * and empty values.
         */
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return ((Integer) result.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.data != null && this.data.length > 0) {
                for (SearchItem element : this.data) {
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

        public SearchResponse mergeFrom(CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchResponse;", this, new Object[]{input});
                if (result != null) {
                    return (SearchResponse) result.value;
                }
            }
            while (true) {
                int length;
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            // Fields this class does not know are skipped. When a field cannot be
                            // skipped, parsing stops and returns what has been read so far.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else if (this.paging == null) {
                            this.paging = new Paging();
                            input.readMessage(this.paging);
                        } else {
                            input.readMessage(this.paging);
                        }
                    } else {
                        // Counts how many consecutive field-2 entries start here, including the
                        // one just tagged. The count is used to grow the array once; new items are
                        // appended after any already held, so repeated merges accumulate.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        if (this.data == null) {
                            length = 0;
                        } else {
                            length = this.data.length;
                        }
                        // Existing items keep their positions and incoming ones are placed after
                        // them.
                        SearchItem[] newArray = new SearchItem[(arrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(this.data, 0, newArray, 0, length);
                        }
                        // Reads all but the last incoming element, consuming the repeated tag
                        // after each one. With 2 existing items and 3 incoming, newArray has 5
                        // slots: slots 2 and 3 are read here, each followed by readTag.
                        while (true) {
                            if (length >= newArray.length - 1) {
                                break;
                            }
                            newArray[length] = new SearchItem();
                            input.readMessage(newArray[length]);
                            input.readTag();
                            length++;
                        }
                        // The last element is read without consuming the next tag, so the outer
                        // loop's readTag sees whatever field follows.
                        newArray[length] = new SearchItem();
                        input.readMessage(newArray[length]);
                        this.data = newArray;
                    }
                } else if (this.baseResp == null) {
                    this.baseResp = new Common.BaseResponse();
                    input.readMessage(this.baseResp);
                } else {
                    input.readMessage(this.baseResp);
                }
            }
        }

        /**
         * Parses into a fresh instance, so the result holds only the fields present in data.
         */
        public static SearchResponse parseFrom(byte[] data) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchResponse;", null, new Object[]{data});
                if (result != null) {
                    return (SearchResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new SearchResponse(), data);
        }

        public static SearchResponse parseFrom(CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchResponse;", null, new Object[]{input});
                if (result != null) {
                    return (SearchResponse) result.value;
                }
            }
            // Fresh instance, so nothing merges with prior state.
            return new SearchResponse().mergeFrom(input);
        }
    }

    final class SearchItem extends MessageNano {
        private static volatile SearchItem[] _emptyArray;
        public long attribute;
        public long contentId;
        public int contentType;
        public LvideoCommon.ImageUrl[] cover;
        public int episodeCount;
        public boolean forbidden;
        public int[] languages;
        public String logPb;
        public int preferredLanguage;
        public String title;
        private static volatile IFixer __fixer_ly06__;

        /**
         * Shared zero-length array, created once under the nano lazy-init lock.
         */
        public static SearchItem[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchItem;", null, new Object[0]);
                if (result != null) {
                    return (SearchItem[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SearchItem() {
            clear();
        }

        public SearchItem clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchItem;", this, new Object[0]);
                if (result != null) {
                    return (SearchItem) result.value;
                }
            }
            this.contentId = 0;
            this.contentType = 0;
            this.title = "";
            // An empty array rather than null, so later appends start from length 0.
            this.cover = LvideoCommon.ImageUrl.emptyArray();
            this.languages = WireFormatNano.EMPTY_INT_ARRAY;
            this.preferredLanguage = 0;
            this.logPb = "";
            this.episodeCount = 0;
            this.forbidden = false;
            this.attribute = 0;
            // Invalidates the cached size after the fields are reset.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Zero, false and empty-string values are treated as unset and not written. title and
         * logPb must be non-null here, since equals is called on them; clear sets them to the
         * empty string.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.contentId != 0) {
                    output.writeInt64(1, this.contentId);
                }
                if (this.contentType != 0) {
                    output.writeInt32(2, this.contentType);
                }
                if (!this.title.equals("")) {
                    output.writeString(3, this.title);
                }
                if (this.cover != null && this.cover.length > 0) {
                    for (LvideoCommon.ImageUrl element : this.cover) {
                        if (element != null) {
                            output.writeMessage(4, element);
                        }
                    }
                }
                if (this.languages != null && this.languages.length > 0) {
                    for (int element2 : this.languages) {
                        output.writeInt32(5, element2);
                    }
                }
                if (this.preferredLanguage != 0) {
                    output.writeInt32(6, this.preferredLanguage);
                }
                if (!this.logPb.equals("")) {
                    output.writeString(7, this.logPb);
                }
                if (this.episodeCount != 0) {
                    output.writeInt32(8, this.episodeCount);
                }
                if (this.forbidden) {
                    output.writeBool(9, this.forbidden);
                }
                if (this.attribute != 0) {
                    output.writeInt64(10, this.attribute);
                }
                super.writeTo(output);
            }
        }

        /**
         * Mirrors writeTo field by field. Any condition changed there must be changed here too.
         */
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return ((Integer) result.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.contentId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.contentId);
            }
            if (this.contentType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.contentType);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if (this.cover != null && this.cover.length > 0) {
                for (LvideoCommon.ImageUrl element : this.cover) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.languages != null && this.languages.length > 0) {
                int dataSize = 0;
                for (int element2 : this.languages) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element2);
                }
                // Languages are written unpacked, one tag per element (see writeTo), and tag 40
                // fits in one byte, so each element adds 1. Example: {0, 1} gives 2 data bytes
                // plus 2 tag bytes = 4.
                size = size + dataSize + (this.languages.length * 1);
            }
            if (this.preferredLanguage != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.preferredLanguage);
            }
            if (!this.logPb.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.logPb);
            }
            if (this.episodeCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.episodeCount);
            }
            if (this.forbidden) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, this.forbidden);
            }
            if (this.attribute != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(10, this.attribute);
            }
            return size;
        }

        public SearchItem mergeFrom(CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchItem;", this, new Object[]{input});
                if (result != null) {
                    return (SearchItem) result.value;
                }
            }
            while (true) {
                int length;
                int length2;
                int temp;
                int length3;
                int tag = input.readTag();
                // Tag = field number << 3 | wire type. 8, 16, 40, 48, 64, 72 and 80 are varints;
                // 26, 34, 42 and 58 are length-delimited.
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.contentId = input.readInt64();
                        break;
                    case 16:
                        int value = input.readInt32();
                        // Only 0 and 1 are accepted. Any other value is consumed and dropped, and
                        // contentType keeps its previous value.
                        switch (value) {
                            case 0:
                            case 1:
                                this.contentType = value;
                                continue;
                        }
                        continue;
                    case 26:
                        this.title = input.readString();
                        continue;
                    case 34:
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        if (this.cover == null) {
                            length3 = 0;
                        } else {
                            length3 = this.cover.length;
                        }
                        LvideoCommon.ImageUrl[] newArray = new LvideoCommon.ImageUrl[(arrayLength2 + length3)];
                        if (length3 != 0) {
                            System.arraycopy(this.cover, 0, newArray, 0, length3);
                        }
                        while (true) {
                            if (length3 < newArray.length - 1) {
                                newArray[length3] = new LvideoCommon.ImageUrl();
                                input.readMessage(newArray[length3]);
                                input.readTag();
                                length3++;
                            } else {
                                newArray[length3] = new LvideoCommon.ImageUrl();
                                input.readMessage(newArray[length3]);
                                this.cover = newArray;
                                break;
                            }
                        }
                        continue;
                    case 40:
                        // Unpacked form of field 5: each value has its own tag 40. newArray2 is
                        // sized to the tag count, but only accepted values (0 or 1) are stored, so
                        // i can be smaller than its length.
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        int[] newArray2 = new int[arrayLength3];
                        int i = 0;
                        for (int i2 = 0; i2 < arrayLength3; i2++) {
                            if (i2 != 0) {
                                input.readTag();
                            }
                            int value2 = input.readInt32();
                            switch (value2) {
                                case 0:
                                case 1:
                                    int temp2 = i + 1;
                                    newArray2[i] = value2;
                                    i = temp2;
                                    continue;
                                default:
                            }
                        }
                        // When no value was accepted, languages is left unchanged.
                        if (i != 0) {
                            if (this.languages == null) {
                                length = 0;
                            } else {
                                length = this.languages.length;
                            }
                            // The scratch array is adopted as-is only when nothing was held before
                            // and every value was accepted. Otherwise the existing values plus the
                            // first i new ones are copied into an exact-size array.
                            if (length != 0 || i != newArray2.length) {
                                int[] newArray3 = new int[(length + i)];
                                if (length != 0) {
                                    System.arraycopy(this.languages, 0, newArray3, 0, length);
                                }
                                System.arraycopy(newArray2, 0, newArray3, length, i);
                                this.languages = newArray3;
                                break;
                            } else {
                                this.languages = newArray2;
                                break;
                            }
                        } else {
                            break;
                        }
                    case 42:
                        // Packed form of field 5: one length prefix followed by raw varints. The
                        // limit keeps both passes within that length and is always popped, even
                        // when no value is kept.
                        int limit2 = input.pushLimit(input.readRawVarint32());
                        int startPos2 = input.getPosition();
                        int arrayLength4 = 0;
                        // First pass only counts accepted values (0 or 1) so the array can be
                        // sized exactly. Other values are read and dropped. Both switches have no
                        // break, but the default branch is empty, so nothing runs after a count.
                        while (input.getBytesUntilLimit() > 0) {
                            switch (input.readInt32()) {
                                case 0:
                                case 1:
                                    arrayLength4++;
                                default:
                            }
                        }
                        if (arrayLength4 != 0) {
                            // Rewinds to the first packed value so the second pass re-reads the
                            // same bytes and stores the accepted ones after any existing
                            // languages.
                            input.rewindToPosition(startPos2);
                            if (this.languages == null) {
                                length2 = 0;
                            } else {
                                length2 = this.languages.length;
                            }
                            int[] newArray4 = new int[(arrayLength4 + length2)];
                            if (length2 != 0) {
                                System.arraycopy(this.languages, 0, newArray4, 0, length2);
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                int value3 = input.readInt32();
                                switch (value3) {
                                    case 0:
                                    case 1:
                                        temp = length2 + 1;
                                        newArray4[length2] = value3;
                                        length2 = temp;
                                    default:
                                }
                            }
                            this.languages = newArray4;
                        }
                        input.popLimit(limit2);
                        continue;
                    case 48:
                        int value4 = input.readInt32();
                        // Same filtering as contentType: values other than 0 and 1 leave
                        // preferredLanguage unchanged.
                        switch (value4) {
                            case 0:
                            case 1:
                                this.preferredLanguage = value4;
                                continue;
                        }
                        continue;
                    case 58:
                        this.logPb = input.readString();
                        continue;
                    case 64:
                        this.episodeCount = input.readInt32();
                        continue;
                    case 72:
                        this.forbidden = input.readBool();
                        continue;
                    case 80:
                        this.attribute = input.readInt64();
                        continue;
                    default:
                        // Unknown tags are skipped. A false result ends parsing with the fields
                        // read up to this point.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SearchItem parseFrom(byte[] data) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchItem;", null, new Object[]{data});
                if (result != null) {
                    return (SearchItem) result.value;
                }
            }
            return MessageNano.mergeFrom(new SearchItem(), data);
        }

        public static SearchItem parseFrom(CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchItem;", null, new Object[]{input});
                if (result != null) {
                    return (SearchItem) result.value;
                }
            }
            return new SearchItem().mergeFrom(input);
        }
    }

}
