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
 * Message classes in this interface follow the protobuf wire format: each field's tag is its field
 * number shifted left by three, ORed with the wire type.
 */
public interface Api {

    /**
     * Scalar and string fields are never null after clear(), and zero or empty values are never
     * written, so a field set to its default reads back the same as an absent one.
     */
    final class BusinessActivity extends MessageNano {
        /**
         * When set, every method first offers its call to this hook, and a non-null FixerResult
         * replaces the method's own result.
         */
        private static volatile IFixer __fixer_ly06__;
        private static volatile BusinessActivity[] _emptyArray;
        public String description;
        public long endTime;
        public String icon;
        public long id;
        public String jumpLink;
        public long onlookersCount;
        public long startTime;
        public String title;
        public long worksCount;
        public long contentId;
        public int targetType;

        /**
         * Returns one shared zero-length array instead of allocating a new one on each call.
         */
        public static BusinessActivity[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$BusinessActivity;", null, new Object[0]);
                if (fix != null) {
                    return (BusinessActivity[]) fix.value;
                }
            }
            // Double-checked lazy init; the volatile field makes the array written inside the lock
            // visible to readers that skip it.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BusinessActivity[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that no string field starts out null, which writeTo and
         * computeSerializedSize rely on.
         */
        public BusinessActivity() {
            clear();
        }

        public BusinessActivity clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$BusinessActivity;", this, new Object[0]);
                if (fix != null) {
                    return (BusinessActivity) fix.value;
                }
            }
            this.id = 0;
            this.title = "";
            this.icon = "";
            this.targetType = 0;
            this.jumpLink = "";
            this.contentId = 0;
            this.description = "";
            this.startTime = 0;
            this.endTime = 0;
            this.worksCount = 0;
            this.onlookersCount = 0;
            // -1 marks the cached size as unknown, so the next size query recomputes it.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in ascending field-number order, and a field holding 0 or "" is skipped.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // The body runs only when there is no hook or the hook returns null; any non-null
            // result means the write was handled there.
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                long idValue = this.id;
                if (idValue != 0) {
                    output.writeInt64(1, idValue);
                }
                // String fields must be non-null here, since equals is called on them directly.
                if (!this.title.equals("")) {
                    output.writeString(2, this.title);
                }
                if (!this.icon.equals("")) {
                    output.writeString(3, this.icon);
                }
                int targetTypeValue = this.targetType;
                if (targetTypeValue != 0) {
                    output.writeInt32(4, targetTypeValue);
                }
                if (!this.jumpLink.equals("")) {
                    output.writeString(5, this.jumpLink);
                }
                long contentIdValue = this.contentId;
                if (contentIdValue != 0) {
                    output.writeInt64(6, contentIdValue);
                }
                if (!this.description.equals("")) {
                    output.writeString(7, this.description);
                }
                long startTimeValue = this.startTime;
                if (startTimeValue != 0) {
                    output.writeInt64(8, startTimeValue);
                }
                long endTimeValue = this.endTime;
                if (endTimeValue != 0) {
                    output.writeInt64(9, endTimeValue);
                }
                long worksCountValue = this.worksCount;
                if (worksCountValue != 0) {
                    output.writeInt64(10, worksCountValue);
                }
                long onlookersCountValue = this.onlookersCount;
                if (onlookersCountValue != 0) {
                    output.writeInt64(11, onlookersCountValue);
                }
                // Appends whatever the base class writes after the known fields.
                super.writeTo(output);
            }
        }

        /**
         * Must count exactly the fields writeTo writes, with the same zero and empty checks, or
         * the written length will not match the bytes.
         */
        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int size = super.computeSerializedSize();
            long idValue = this.id;
            if (idValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, idValue);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.icon);
            }
            int targetTypeValue = this.targetType;
            if (targetTypeValue != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, targetTypeValue);
            }
            if (!this.jumpLink.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.jumpLink);
            }
            long contentIdValue = this.contentId;
            if (contentIdValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, contentIdValue);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.description);
            }
            long startTimeValue = this.startTime;
            if (startTimeValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, startTimeValue);
            }
            long endTimeValue = this.endTime;
            if (endTimeValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, endTimeValue);
            }
            long worksCountValue = this.worksCount;
            if (worksCountValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, worksCountValue);
            }
            long onlookersCountValue = this.onlookersCount;
            // The last field is folded into the return so that a zero value adds nothing.
            return onlookersCountValue != 0 ? size + CodedOutputByteBufferNano.computeInt64Size(11, onlookersCountValue) : size;
        }

        /**
         * Does not clear first, so fields missing from the input keep their current values, and a
         * field seen twice keeps the later value.
         */
        public BusinessActivity mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$BusinessActivity;", this, new Object[]{input});
                if (fix != null) {
                    return (BusinessActivity) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                // A tag of 0 means the input is exhausted.
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint (1 << 3 | 0); tag 18 is field 2 length-delimited (2
                // << 3 | 2 = 18).
                if (tag == 8) {
                    this.id = input.readInt64();
                } else if (tag == 18) {
                    this.title = input.readString();
                } else if (tag == 26) {
                    this.icon = input.readString();
                } else if (tag == 32) {
                    // Tag 32 is field 4 as a varint (4 << 3 = 32); only 0 and 1 are accepted for
                    // targetType.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.targetType = value;
                            continue;
                        // Any other value is read and dropped, leaving targetType unchanged, and
                        // it is not kept for re-serialization.
                        default:
                            continue;
                    }
                } else if (tag == 42) {
                    this.jumpLink = input.readString();
                } else if (tag == 48) {
                    this.contentId = input.readInt64();
                } else if (tag == 58) {
                    this.description = input.readString();
                } else if (tag == 64) {
                    this.startTime = input.readInt64();
                } else if (tag == 72) {
                    this.endTime = input.readInt64();
                } else if (tag == 80) {
                    this.worksCount = input.readInt64();
                } else if (tag == 88) {
                    this.onlookersCount = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance, so fields start from their clear()
         * defaults.
         */
        public static BusinessActivity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$BusinessActivity;", null, new Object[]{data});
                if (fix != null) {
                    return (BusinessActivity) fix.value;
                }
            }
            // Malformed bytes surface as InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new BusinessActivity(), data);
        }

        public static BusinessActivity parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$BusinessActivity;", null, new Object[]{input});
                if (fix != null) {
                    return (BusinessActivity) fix.value;
                }
            }
            // Reads until the stream's end or an end-group tag, starting from a fresh instance.
            return new BusinessActivity().mergeFrom(input);
        }
    }

    /**
     * Same layout and rules as BusinessActivity, with seven fields numbered 1 to 7.
     */
    final class Category extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile Category[] _emptyArray;
        public String bgUrl;
        public int contentType;
        public String iconUrl;
        public long id;
        public String name;
        public String openUrl;
        public String title;

        /**
         * Shared zero-length array, created once under the library-wide lazy-init lock.
         */
        public static Category[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Category;", null, new Object[0]);
                if (fix != null) {
                    return (Category[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Category[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Category() {
            clear();
        }

        /**
         * Resets every field to its default and drops the cached size; string fields become "" and
         * never null.
         */
        public Category clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Category;", this, new Object[0]);
                if (fix != null) {
                    return (Category) fix.value;
                }
            }
            this.id = 0;
            this.name = "";
            this.title = "";
            this.iconUrl = "";
            this.openUrl = "";
            this.bgUrl = "";
            this.contentType = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes set fields 1 to 7 in order, skipping any that hold 0 or "".
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                long idValue = this.id;
                if (idValue != 0) {
                    output.writeInt64(1, idValue);
                }
                if (!this.name.equals("")) {
                    output.writeString(2, this.name);
                }
                if (!this.title.equals("")) {
                    output.writeString(3, this.title);
                }
                if (!this.iconUrl.equals("")) {
                    output.writeString(4, this.iconUrl);
                }
                if (!this.openUrl.equals("")) {
                    output.writeString(5, this.openUrl);
                }
                if (!this.bgUrl.equals("")) {
                    output.writeString(6, this.bgUrl);
                }
                // contentType is field 7 as a varint.
                int contentTypeValue = this.contentType;
                if (contentTypeValue != 0) {
                    output.writeInt32(7, contentTypeValue);
                }
                super.writeTo(output);
            }
        }

        /**
         * Has to stay in step with writeTo field for field.
         */
        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int size = super.computeSerializedSize();
            long idValue = this.id;
            if (idValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, idValue);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.iconUrl);
            }
            if (!this.openUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.openUrl);
            }
            if (!this.bgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.bgUrl);
            }
            int contentTypeValue = this.contentType;
            // A zero contentType adds no bytes.
            return contentTypeValue != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(7, contentTypeValue) : size;
        }

        /**
         * Merges into this instance without clearing it, so later occurrences of a tag override
         * earlier ones.
         */
        public Category mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Category;", this, new Object[]{input});
                if (fix != null) {
                    return (Category) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.id = input.readInt64();
                } else if (tag == 18) {
                    this.name = input.readString();
                } else if (tag == 26) {
                    this.title = input.readString();
                } else if (tag == 34) {
                    this.iconUrl = input.readString();
                } else if (tag == 42) {
                    this.openUrl = input.readString();
                } else if (tag == 50) {
                    // Tag 50 is field 6 length-delimited (6 << 3 | 2 = 50).
                    this.bgUrl = input.readString();
                } else if (tag == 56) {
                    // Tag 56 is field 7 as a varint (7 << 3 = 56); only 0 and 1 are stored into
                    // contentType.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.contentType = value;
                            continue;
                        // Other contentType values are consumed and discarded, leaving the
                        // previous value in place.
                        default:
                            continue;
                    }
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Builds a fresh Category from the given bytes, so absent fields keep their clear()
         * defaults.
         */
        public static Category parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Category;", null, new Object[]{data});
                if (fix != null) {
                    return (Category) fix.value;
                }
            }
            return MessageNano.mergeFrom(new Category(), data);
        }

        /**
         * Builds a fresh Category from the stream and reads until the end of input.
         */
        public static Category parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Category;", null, new Object[]{input});
                if (fix != null) {
                    return (Category) fix.value;
                }
            }
            return new Category().mergeFrom(input);
        }
    }
}
