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

    final class PlayableAlbum extends MessageNano {
        /**
         * When set, every method first offers its call to this hook by name and JVM descriptor. A
         * non-null FixerResult skips the method body, and its value is returned instead.
         */
        private static volatile IFixer __fixer_ly06__;
        private static volatile PlayableAlbum[] _emptyArray;
        public LvideoCommon.Album album;
        public LvideoCommon.Episode episode;

        public static PlayableAlbum[] emptyArray() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$PlayableAlbum;", null, new Object[0])) != null) {
                return (PlayableAlbum[]) fix.value;
            }
            // Double-checked lazy init. The volatile field plus the shared lock give all callers
            // one shared zero-length array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PlayableAlbum[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PlayableAlbum() {
            clear();
        }

        public PlayableAlbum clear() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$PlayableAlbum;", this, new Object[0])) == null) {
                this.album = null;
                this.episode = null;
                // -1 marks the serialized size as not yet computed, so the next size query after
                // clear recomputes it.
                this.cachedSize = -1;
                return this;
            }
            return (PlayableAlbum) fix.value;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // A non-null hook result means the hook handled the call, and nothing is written here.
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) == null) {
                if (this.album != null) {
                    codedOutputByteBufferNano.writeMessage(1, this.album);
                }
                if (this.episode != null) {
                    codedOutputByteBufferNano.writeMessage(2, this.episode);
                }
                super.writeTo(codedOutputByteBufferNano);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                return ((Integer) fix.value).intValue();
            }
            int computeSerializedSize = super.computeSerializedSize();
            if (this.album != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.album);
            }
            return this.episode != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(2, this.episode) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public PlayableAlbum mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$PlayableAlbum;", this, new Object[]{codedInputByteBufferNano})) != null) {
                return (PlayableAlbum) fix.value;
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // Tag 0 means the input or the current limit is exhausted.
                if (readTag == 0) {
                    return this;
                }
                // Tag 10 is field 1 as a length-delimited message (1 << 3 | 2), and 18 is field 2.
                // A repeated field 1 merges into the existing album instead of replacing it.
                if (readTag == 10) {
                    if (this.album == null) {
                        this.album = new LvideoCommon.Album();
                    }
                    codedInputByteBufferNano.readMessage(this.album);
                } else if (readTag != 18) {
                    // Unknown tags are skipped, not kept. A false return ends the merge early and
                    // returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    if (this.episode == null) {
                        this.episode = new LvideoCommon.Episode();
                    }
                    codedInputByteBufferNano.readMessage(this.episode);
                }
            }
        }

        public static PlayableAlbum parseFrom(byte[] bytes) {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$PlayableAlbum;", null, new Object[]{bytes})) != null) {
                return (PlayableAlbum) fix.value;
            }
            return MessageNano.mergeFrom(new PlayableAlbum(), bytes);
        }

        public static PlayableAlbum parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$PlayableAlbum;", null, new Object[]{codedInputByteBufferNano})) != null) {
                return (PlayableAlbum) fix.value;
            }
            return new PlayableAlbum().mergeFrom(codedInputByteBufferNano);
        }
    }

    final class Cell extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile Cell[] _emptyArray;
        public long attribute;
        public int cellStyle;
        public int cellType;
        public long contentId;
        public LvideoCommon.ImageUrl[] cover;
        public boolean forbidden;
        public int[] languages;
        public String logPb;
        public int preferredLanguage;
        public String schema;
        public String title;

        public static Cell[] emptyArray() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Cell;", null, new Object[0])) != null) {
                return (Cell[]) fix.value;
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Cell[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Cell() {
            // clear gives every field its default, so string fields start as "" rather than null
            // and arrays start empty.
            clear();
        }

        public Cell clear() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Cell;", this, new Object[0])) == null) {
                this.contentId = 0;
                this.title = "";
                this.cover = LvideoCommon.ImageUrl.emptyArray();
                this.cellType = 0;
                this.cellStyle = 0;
                this.languages = WireFormatNano.EMPTY_INT_ARRAY;
                this.preferredLanguage = 0;
                this.logPb = "";
                this.forbidden = false;
                this.attribute = 0;
                this.schema = "";
                this.cachedSize = -1;
                return this;
            }
            return (Cell) fix.value;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) == null) {
                if (this.contentId != 0) {
                    codedOutputByteBufferNano.writeInt64(1, this.contentId);
                }
                // Fields equal to their defaults (0, "", false, empty array) are left out
                // entirely. title, logPb and schema must be non-null, because equals is called on
                // them here and in computeSerializedSize; clear sets them to "".
                if (!this.title.equals("")) {
                    codedOutputByteBufferNano.writeString(2, this.title);
                }
                // Null entries in cover are skipped, both here and in the size count.
                if (this.cover != null && this.cover.length > 0) {
                    for (int i = 0; i < this.cover.length; i++) {
                        LvideoCommon.ImageUrl imageUrl = this.cover[i];
                        if (imageUrl != null) {
                            codedOutputByteBufferNano.writeMessage(3, imageUrl);
                        }
                    }
                }
                if (this.cellType != 0) {
                    codedOutputByteBufferNano.writeInt32(4, this.cellType);
                }
                if (this.cellStyle != 0) {
                    codedOutputByteBufferNano.writeInt32(5, this.cellStyle);
                }
                // One tag is written per value even though mergeFrom also accepts the packed form.
                // The size count in computeSerializedSize depends on this choice.
                if (this.languages != null && this.languages.length > 0) {
                    for (int i = 0; i < this.languages.length; i++) {
                        codedOutputByteBufferNano.writeInt32(6, this.languages[i]);
                    }
                }
                if (this.preferredLanguage != 0) {
                    codedOutputByteBufferNano.writeInt32(7, this.preferredLanguage);
                }
                if (!this.logPb.equals("")) {
                    codedOutputByteBufferNano.writeString(8, this.logPb);
                }
                if (this.forbidden) {
                    codedOutputByteBufferNano.writeBool(9, this.forbidden);
                }
                if (this.attribute != 0) {
                    codedOutputByteBufferNano.writeInt64(10, this.attribute);
                }
                if (!this.schema.equals("")) {
                    codedOutputByteBufferNano.writeString(11, this.schema);
                }
                super.writeTo(codedOutputByteBufferNano);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                return ((Integer) fix.value).intValue();
            }
            // This must mirror writeTo field for field, with the same skip conditions. Otherwise
            // the cached size will not match the bytes written.
            int computeSerializedSize = super.computeSerializedSize();
            if (this.contentId != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, this.contentId);
            }
            if (!this.title.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (this.cover != null && this.cover.length > 0) {
                for (int i = 0; i < this.cover.length; i++) {
                    LvideoCommon.ImageUrl imageUrl = this.cover[i];
                    if (imageUrl != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, imageUrl);
                    }
                }
            }
            if (this.cellType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, this.cellType);
            }
            if (this.cellStyle != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, this.cellStyle);
            }
            if (this.languages != null && this.languages.length > 0) {
                int languagesSize = 0;
                for (int i = 0; i < this.languages.length; i++) {
                    languagesSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.languages[i]);
                }
                // Languages are written unpacked, each value behind its own one-byte tag 48, hence
                // one extra byte per element. For {0, 1}: 2 value bytes plus 2 tag bytes = 4.
                computeSerializedSize = computeSerializedSize + languagesSize + (this.languages.length * 1);
            }
            if (this.preferredLanguage != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(7, this.preferredLanguage);
            }
            if (!this.logPb.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.logPb);
            }
            if (this.forbidden) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(9, this.forbidden);
            }
            if (this.attribute != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(10, this.attribute);
            }
            return !this.schema.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(11, this.schema) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public Cell mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Cell;", this, new Object[]{codedInputByteBufferNano})) != null) {
                return (Cell) fix.value;
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        this.contentId = codedInputByteBufferNano.readInt64();
                        continue;
                    case 18:
                        this.title = codedInputByteBufferNano.readString();
                        continue;
                    case 26:
                        // Field 3 is tag 26 (3 << 3 | 2). getRepeatedFieldArrayLength counts this
                        // entry and the tag-26 entries directly after it, then returns the stream
                        // to where it was, so one array growth covers the whole run. Existing
                        // covers stay first: with 2 held and 3 incoming, the new array has 5 slots
                        // and indices 2 to 4 are filled.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                        int length = this.cover == null ? 0 : this.cover.length;
                        LvideoCommon.ImageUrl[] covers = new LvideoCommon.ImageUrl[(repeatedFieldArrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(this.cover, 0, covers, 0, length);
                        }
                        // Every element but the last is followed by a readTag that consumes the
                        // next repeated tag 26. The last one is left for the outer loop's readTag,
                        // which must see whatever tag follows the run.
                        while (length < covers.length - 1) {
                            covers[length] = new LvideoCommon.ImageUrl();
                            codedInputByteBufferNano.readMessage(covers[length]);
                            codedInputByteBufferNano.readTag();
                            length++;
                        }
                        covers[length] = new LvideoCommon.ImageUrl();
                        codedInputByteBufferNano.readMessage(covers[length]);
                        this.cover = covers;
                        continue;
                    case 32:
                        int typeValue = codedInputByteBufferNano.readInt32();
                        // Only 0, 1 and 2 are stored. Any other value is ignored, and cellType
                        // keeps what it held before instead of being reset to 0.
                        switch (typeValue) {
                            case 0:
                            case 1:
                            case 2:
                                this.cellType = typeValue;
                                continue;
                            default:
                                continue;
                        }
                    case 40:
                        int styleValue = codedInputByteBufferNano.readInt32();
                        // cellStyle accepts 0 to 3. Other values leave the field unchanged.
                        switch (styleValue) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.cellStyle = styleValue;
                                continue;
                            default:
                                continue;
                        }
                    case 48:
                        // Tag 48 is field 6 unpacked, one varint per tag. The outer loop already
                        // read the first value's tag, so only later values need a readTag to skip
                        // theirs.
                        int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 48);
                        int[] parsedLanguages = new int[repeatedFieldArrayLength2];
                        int validCount = 0;
                        for (int index = 0; index < repeatedFieldArrayLength2; index++) {
                            if (index != 0) {
                                codedInputByteBufferNano.readTag();
                            }
                            int languageValue = codedInputByteBufferNano.readInt32();
                            // Only 0 and 1 are kept. With input 0, 5, 1 the array has 3 slots but
                            // validCount ends at 2, and only those 2 are copied.
                            switch (languageValue) {
                                case 0:
                                case 1:
                                    parsedLanguages[validCount] = languageValue;
                                    validCount++;
                                    continue;
                            }
                        }
                        if (validCount != 0) {
                            int existingCount = this.languages == null ? 0 : this.languages.length;
                            // The parsed array is used as is only when nothing was held before and
                            // every value was accepted. Otherwise a right-sized copy is built with
                            // earlier values first. With no accepted values the field keeps its
                            // previous contents.
                            if (existingCount != 0 || validCount != parsedLanguages.length) {
                                int[] mergedLanguages = new int[(existingCount + validCount)];
                                if (existingCount != 0) {
                                    System.arraycopy(this.languages, 0, mergedLanguages, 0, existingCount);
                                }
                                System.arraycopy(parsedLanguages, 0, mergedLanguages, existingCount, validCount);
                                this.languages = mergedLanguages;
                                break;
                            } else {
                                this.languages = parsedLanguages;
                                break;
                            }
                        }
                        break;
                    case 50:
                        // Packed languages: count the known values first, then rewind and read them.
                        int pushLimit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                        int position = codedInputByteBufferNano.getPosition();
                        int packedCount = 0;
                        // The first pass only counts values 0 and 1, so the merged array can be
                        // sized exactly. Other values are dropped in both passes, so the count and
                        // the fill always agree.
                        while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                            switch (codedInputByteBufferNano.readInt32()) {
                                case 0:
                                case 1:
                                    packedCount++;
                                    break;
                            }
                        }
                        if (packedCount != 0) {
                            // The rewind is needed because the counting pass consumed the packed
                            // bytes. When nothing is accepted there is no rewind, and the limit is
                            // already reached.
                            codedInputByteBufferNano.rewindToPosition(position);
                            int writeIndex = this.languages == null ? 0 : this.languages.length;
                            int[] mergedPacked = new int[(packedCount + writeIndex)];
                            if (writeIndex != 0) {
                                System.arraycopy(this.languages, 0, mergedPacked, 0, writeIndex);
                            }
                            while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                                int packedValue = codedInputByteBufferNano.readInt32();
                                switch (packedValue) {
                                    case 0:
                                    case 1:
                                        mergedPacked[writeIndex] = packedValue;
                                        writeIndex++;
                                        break;
                                }
                            }
                            this.languages = mergedPacked;
                        }
                        codedInputByteBufferNano.popLimit(pushLimit);
                        continue;
                    case 56:
                        int preferredValue = codedInputByteBufferNano.readInt32();
                        // preferredLanguage accepts 0 or 1. Other values leave it unchanged.
                        switch (preferredValue) {
                            case 0:
                            case 1:
                                this.preferredLanguage = preferredValue;
                                continue;
                            default:
                                continue;
                        }
                    case 66:
                        this.logPb = codedInputByteBufferNano.readString();
                        continue;
                    case 72:
                        this.forbidden = codedInputByteBufferNano.readBool();
                        continue;
                    case 80:
                        this.attribute = codedInputByteBufferNano.readInt64();
                        continue;
                    case 90:
                        this.schema = codedInputByteBufferNano.readString();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            return this;
                        }
                }
            }
        }

        public static Cell parseFrom(byte[] bytes) {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Cell;", null, new Object[]{bytes})) != null) {
                return (Cell) fix.value;
            }
            // A fresh instance means parsing starts from defaults rather than merging into
            // existing values.
            return MessageNano.mergeFrom(new Cell(), bytes);
        }

        public static Cell parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Cell;", null, new Object[]{codedInputByteBufferNano})) != null) {
                return (Cell) fix.value;
            }
            return new Cell().mergeFrom(codedInputByteBufferNano);
        }
    }

}
