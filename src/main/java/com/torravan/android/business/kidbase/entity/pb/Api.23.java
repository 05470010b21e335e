package com.torravan.android.business.kidbase.entity.pb;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

public interface Api {
    /**
     * A cell with nine scalar, string and repeated-message fields, numbered 1 to 9 on the wire.
     */
    final class SubjectCell extends MessageNano {
        /**
         * When this is set and its fix call returns a non-null result, every method below returns
         * that result's value instead of running its own body.
         */
        private static volatile IFixer __fixer_ly06__;
        private static volatile SubjectCell[] _emptyArray;
        public long attribute;
        public int cellStyle;
        public int cellType;
        public long contentId;
        public LvideoCommon.ImageUrl[] cover;
        public boolean forbidden;
        public String logPb;
        public int preferredLanguage;
        public String title;

        public static SubjectCell[] emptyArray() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SubjectCell;", null, new Object[0])) == null)) {
                return (SubjectCell[]) fix.value;
            }
            // The volatile field is checked once outside the lock and again inside it, so only one
            // shared zero-length array is ever created and it is returned on every call.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubjectCell[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SubjectCell() {
            clear();
        }

        /**
         * Resets every field to its default. Setting cachedSize to -1 marks the serialized size as
         * not yet computed, so the next size query recomputes it.
         */
        public SubjectCell clear() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$SubjectCell;", this, new Object[0])) == null)) {
                return (SubjectCell) fix.value;
            }
            this.cellType = 0;
            this.title = "";
            this.contentId = 0;
            // The cover field starts as a shared empty array rather than null, so merging and
            // writing can use its length directly.
            this.cover = LvideoCommon.ImageUrl.emptyArray();
            this.preferredLanguage = 0;
            this.logPb = "";
            this.forbidden = false;
            this.attribute = 0;
            this.cellStyle = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A non-null result from the fixer replaces this whole method, so nothing is written
            // to the output in that case.
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                // Fields holding their default value (0, empty string, false) are left out, so a
                // cleared message serializes to zero bytes.
                int cellType = this.cellType;
                if (cellType != 0) {
                    output.writeInt32(1, cellType);
                }
                if (!this.title.equals("")) {
                    output.writeString(2, this.title);
                }
                long contentId = this.contentId;
                if (contentId != 0) {
                    output.writeInt64(3, contentId);
                }
                LvideoCommon.ImageUrl[] covers = this.cover;
                if (covers != null && covers.length > 0) {
                    int index = 0;
                    while (true) {
                        LvideoCommon.ImageUrl[] currentCovers = this.cover;
                        if (index >= currentCovers.length) {
                            break;
                        }
                        LvideoCommon.ImageUrl imageUrl = currentCovers[index];
                        // A null slot in the cover array is skipped rather than written, so it
                        // never reaches the output.
                        if (imageUrl != null) {
                            output.writeMessage(4, imageUrl);
                        }
                        index++;
                    }
                }
                int preferredLanguage = this.preferredLanguage;
                if (preferredLanguage != 0) {
                    output.writeInt32(5, preferredLanguage);
                }
                if (!this.logPb.equals("")) {
                    output.writeString(6, this.logPb);
                }
                boolean forbidden = this.forbidden;
                if (forbidden) {
                    output.writeBool(7, forbidden);
                }
                long attribute = this.attribute;
                if (attribute != 0) {
                    output.writeInt64(8, attribute);
                }
                int cellStyle = this.cellStyle;
                if (cellStyle != 0) {
                    output.writeInt32(9, cellStyle);
                }
                super.writeTo(output);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            FixerResult fix;
            if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                return (Integer) fix.value;
            }
            // Starts from the superclass size, which covers anything the base class writes in
            // super.writeTo.
            int computeSerializedSize = super.computeSerializedSize();
            int cellType = this.cellType;
            if (cellType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, cellType);
            }
            if (!this.title.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            long contentId = this.contentId;
            if (contentId != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, contentId);
            }
            LvideoCommon.ImageUrl[] covers = this.cover;
            if (covers != null && covers.length > 0) {
                int index = 0;
                while (true) {
                    LvideoCommon.ImageUrl[] currentCovers = this.cover;
                    if (index >= currentCovers.length) {
                        break;
                    }
                    LvideoCommon.ImageUrl imageUrl = currentCovers[index];
                    // Null covers are skipped here just as writeTo skips them, which keeps the
                    // computed size equal to the bytes written.
                    if (imageUrl != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(4, imageUrl);
                    }
                    index++;
                }
            }
            int preferredLanguage = this.preferredLanguage;
            if (preferredLanguage != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, preferredLanguage);
            }
            if (!this.logPb.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.logPb);
            }
            boolean forbidden = this.forbidden;
            if (forbidden) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(7, forbidden);
            }
            long attribute = this.attribute;
            if (attribute != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(8, attribute);
            }
            int cellStyle = this.cellStyle;
            return cellStyle != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(9, cellStyle) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public SubjectCell mergeFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SubjectCell;", this, new Object[]{input})) == null)) {
                return (SubjectCell) fix.value;
            }
            while (true) {
                int readTag = input.readTag();
                // A tag of 0 means the input is exhausted, so parsing ends here.
                if (readTag == 0) {
                    return this;
                }
                // Each tag is field number << 3 | wire type. For example, 8 is field 1 as a
                // varint, 34 is field 4 length-delimited, and 72 is field 9 as a varint.
                if (readTag == 8) {
                    int value = input.readInt32();
                    if (value == 0) {
                        this.cellType = value;
                    }
                } else if (readTag == 18) {
                    this.title = input.readString();
                } else if (readTag == 24) {
                    this.contentId = input.readInt64();
                } else if (readTag == 34) {
                    // getRepeatedFieldArrayLength counts how many tag-34 entries follow back to
                    // back, so a whole run of covers is read in one pass. New covers are appended
                    // to any covers already held, which is what merge means here: with 2 existing
                    // covers and 3 incoming, the new array has 5 slots, the first 2 copied and the
                    // last 3 parsed.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int index = this.cover == null ? 0 : this.cover.length;
                    LvideoCommon.ImageUrl[] urls = new LvideoCommon.ImageUrl[repeatedFieldArrayLength + index];
                    if (index != 0) {
                        System.arraycopy(this.cover, 0, urls, 0, index);
                    }
                    // Every element but the last is followed by the next tag of this field.
                    for (; index < urls.length - 1; index++) {
                        urls[index] = new LvideoCommon.ImageUrl();
                        input.readMessage(urls[index]);
                        input.readTag();
                    }
                    // The last cover is read without a trailing readTag, because the outer loop
                    // reads the next tag; an extra read here would swallow the following field.
                    urls[index] = new LvideoCommon.ImageUrl();
                    input.readMessage(urls[index]);
                    this.cover = urls;
                } else if (readTag == 40) {
                    int value = input.readInt32();
                    // Only 0 and 1 are stored. Any other number is consumed from the stream but
                    // dropped, so the field keeps its earlier value.
                    if (value == 0 || value == 1) {
                        this.preferredLanguage = value;
                    }
                } else if (readTag == 50) {
                    this.logPb = input.readString();
                } else if (readTag == 56) {
                    this.forbidden = input.readBool();
                } else if (readTag == 64) {
                    this.attribute = input.readInt64();
                } else if (readTag == 72) {
                    int value = input.readInt32();
                    // As with preferredLanguage, values other than 0 and 1 are read and discarded,
                    // leaving cellStyle unchanged.
                    if (value == 0 || value == 1) {
                        this.cellStyle = value;
                    }
                } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            }
        }

        /**
         * Malformed bytes surface as InvalidProtocolBufferNanoException instead of returning a
         * partly filled cell.
         */
        public static SubjectCell parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SubjectCell;", null, new Object[]{data})) == null) {
                return MessageNano.mergeFrom(new SubjectCell(), data);
            }
            return (SubjectCell) fix.value;
        }

        /**
         * Reads until the input ends or an end-group tag is met, into a fresh cell, so no earlier
         * field values carry over.
         */
        public static SubjectCell parseFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SubjectCell;", null, new Object[]{input})) == null) {
                return new SubjectCell().mergeFrom(input);
            }
            return (SubjectCell) fix.value;
        }
    }

    /**
     * Uses field numbers 1 and 3 only. A field 2 in the input falls through to the unknown-field
     * path.
     */
    final class Subject extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile Subject[] _emptyArray;
        public long id;
        public String title;

        public static Subject[] emptyArray() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Subject;", null, new Object[0])) == null)) {
                return (Subject[]) fix.value;
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Subject[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Subject() {
            clear();
        }

        public Subject clear() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Subject;", this, new Object[0])) == null)) {
                return (Subject) fix.value;
            }
            this.id = 0;
            this.title = "";
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                long id = this.id;
                if (id != 0) {
                    output.writeInt64(1, id);
                }
                if (!this.title.equals("")) {
                    output.writeString(3, this.title);
                }
                super.writeTo(output);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0])) == null)) {
                return (Integer) fix.value;
            }
            int computeSerializedSize = super.computeSerializedSize();
            long id = this.id;
            if (id != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, id);
            }
            // The title is counted only when non-empty, matching the check in writeTo.
            return !this.title.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.title) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public Subject mergeFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Subject;", this, new Object[]{input})) == null)) {
                return (Subject) fix.value;
            }
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 8) {
                    // 26 is field 3 length-delimited (3 << 3 | 2), which matches the title written
                    // by writeTo.
                    if (readTag != 26) {
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                    } else {
                        this.title = input.readString();
                    }
                } else {
                    this.id = input.readInt64();
                }
            }
        }

        public static Subject parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Subject;", null, new Object[]{data})) == null) {
                return MessageNano.mergeFrom(new Subject(), data);
            }
            return (Subject) fix.value;
        }

        public static Subject parseFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Subject;", null, new Object[]{input})) == null) {
                return new Subject().mergeFrom(input);
            }
            return (Subject) fix.value;
        }
    }

    /**
     * The selections map is keyed by int32 and holds PlayableAlbum messages. A null map means the
     * field is absent.
     */
    final class CompositeAlbum extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile CompositeAlbum[] _emptyArray;
        public boolean favourite;
        public boolean forbidden;
        public long id;
        public Map<Integer, PlayableAlbum> selections;
        public int watchTime;

        public static CompositeAlbum[] emptyArray() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$CompositeAlbum;", null, new Object[0])) == null)) {
                return (CompositeAlbum[]) fix.value;
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CompositeAlbum[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CompositeAlbum() {
            clear();
        }

        public CompositeAlbum clear() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$CompositeAlbum;", this, new Object[0])) == null)) {
                return (CompositeAlbum) fix.value;
            }
            this.id = 0;
            // The map starts as null rather than empty. writeTo and computeSerializedSize both
            // skip a null map, and mergeFrom can create one.
            this.selections = null;
            this.watchTime = 0;
            this.favourite = false;
            this.forbidden = false;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                long id = this.id;
                if (id != 0) {
                    output.writeInt64(1, id);
                }
                Map<Integer, PlayableAlbum> selections = this.selections;
                if (selections != null) {
                    // Field 2 is written as map entries. 5 and 11 are the protobuf type codes for
                    // an int32 key and a message value, and they must match the ones passed to
                    // computeMapFieldSize and mergeMapEntry.
                    InternalNano.serializeMapField(output, selections, 2, 5, 11);
                }
                int watchTime = this.watchTime;
                if (watchTime != 0) {
                    output.writeInt32(3, watchTime);
                }
                boolean favourite = this.favourite;
                if (favourite) {
                    output.writeBool(4, favourite);
                }
                boolean forbidden = this.forbidden;
                if (forbidden) {
                    output.writeBool(5, forbidden);
                }
                super.writeTo(output);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0])) == null)) {
                return (Integer) fix.value;
            }
            int computeSerializedSize = super.computeSerializedSize();
            long id = this.id;
            if (id != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, id);
            }
            Map<Integer, PlayableAlbum> selections = this.selections;
            if (selections != null) {
                // Sized with the same field number and type codes as serializeMapField, so the
                // map's bytes are counted exactly as written.
                computeSerializedSize += InternalNano.computeMapFieldSize(selections, 2, 5, 11);
            }
            int watchTime = this.watchTime;
            if (watchTime != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(3, watchTime);
            }
            boolean favourite = this.favourite;
            if (favourite) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(4, favourite);
            }
            boolean forbidden = this.forbidden;
            return forbidden ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(5, forbidden) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public CompositeAlbum mergeFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CompositeAlbum;", this, new Object[]{input})) == null)) {
                return (CompositeAlbum) fix.value;
            }
            // The factory is fetched once per parse and handed to mergeMapEntry, which uses it
            // when a map has to be created.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 8) {
                    this.id = input.readInt64();
                } else if (readTag == 18) {
                    // Each tag-18 record is one key/value entry. Inside it, tag 8 carries the key
                    // and tag 18 carries the PlayableAlbum value. Entries are added into the
                    // existing map, so a repeated key replaces the earlier value.
                    this.selections = InternalNano.mergeMapEntry(input, this.selections, mapFactory, 5, 11, new PlayableAlbum(), 8, 18);
                } else if (readTag == 24) {
                    this.watchTime = input.readInt32();
                } else if (readTag == 32) {
                    this.favourite = input.readBool();
                } else if (readTag == 40) {
                    this.forbidden = input.readBool();
                } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            }
        }

        public static CompositeAlbum parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$CompositeAlbum;", null, new Object[]{data})) == null) {
                return MessageNano.mergeFrom(new CompositeAlbum(), data);
            }
            return (CompositeAlbum) fix.value;
        }

        public static CompositeAlbum parseFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CompositeAlbum;", null, new Object[]{input})) == null) {
                return new CompositeAlbum().mergeFrom(input);
            }
            return (CompositeAlbum) fix.value;
        }
    }
}
