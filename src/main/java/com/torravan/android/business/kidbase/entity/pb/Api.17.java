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
 * Nano protobuf message types for the child-info and suggestion calls. Each method first asks the
 * static fixer hook. A non-null FixerResult replaces that method's own work; otherwise the normal
 * body runs.
 */
public interface Api {
    /**
     * Request with a child's nickname, birthdate and gender as fields 1, 2 and 3. Fields holding
     * their default value are never written, so an all-default request serializes to zero bytes.
     */
    final class CreateChildInfoRequest extends MessageNano {
        // Hotfix hook; when set, each method may be replaced by the fixer's result.
        private static volatile IFixer __fixer_ly06__;
        /**
         * Shared zero-length array, created lazily. It is volatile so the double-checked lock
         * below publishes it safely to other threads.
         */
        private static volatile CreateChildInfoRequest[] _emptyArray;

        public static CreateChildInfoRequest[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoRequest;", null,
                        new Object[0]);
                if (result != null) {
                    return (CreateChildInfoRequest[]) result.value;
                }
            }
            // Double-checked init under the nano library's shared lock. Every call after the first
            // returns the same instance.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateChildInfoRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String nickname;
        public long birthdate;
        public int gender;

        /**
         * Fields start at the defaults set by clear, so nickname is never null after construction.
         */
        public CreateChildInfoRequest() {
            clear();
        }

        public CreateChildInfoRequest clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoRequest;", this,
                        new Object[0]);
                if (result != null) {
                    return (CreateChildInfoRequest) result.value;
                }
            }
            // nickname must stay non-null, because writeTo and computeSerializedSize call equals
            // on it.
            nickname = "";
            birthdate = 0L;
            gender = 0;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Any non-null fixer result means the hook has handled the write, and nothing is
            // written here.
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // Default values are skipped. These checks must match computeSerializedSize exactly,
            // or the declared size and the bytes written will disagree.
            if (!this.nickname.equals("")) {
                output.writeString(1, this.nickname);
            }
            if (this.birthdate != 0) {
                output.writeInt64(2, this.birthdate);
            }
            if (this.gender != 0) {
                output.writeInt32(3, this.gender);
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
            // Starts from the base size and adds tag plus payload for each non-default field. For
            // example, gender 2 adds computeInt32Size(3, 2) = 2 bytes: one tag byte and one value
            // byte.
            int size = super.computeSerializedSize();
            if (!this.nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.nickname);
            }
            if (this.birthdate != 0) {
                // int64 uses no zigzag encoding, so a negative birthdate costs a ten-byte varint
                // plus the tag.
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.birthdate);
            }
            if (this.gender != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.gender);
            }
            return size;
        }

        @Override
        public CreateChildInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoRequest;",
                        this, new Object[]{input});
                if (result != null) {
                    return (CreateChildInfoRequest) result.value;
                }
            }
            // Merge semantics: nothing is cleared first. A field absent from the input keeps its
            // current value, and a scalar field seen twice keeps the last value read.
            while (true) {
                int tag = input.readTag();
                // Tag 0 means the input is exhausted.
                if (tag == 0) {
                    return this;
                }
                // A tag is the field number shifted left by three, OR'd with the wire type. So 10
                // = field 1 length-delimited, 16 = field 2 varint, and 24 = field 3 varint.
                if (tag == 10) {
                    this.nickname = input.readString();
                } else if (tag == 16) {
                    this.birthdate = input.readInt64();
                } else if (tag == 24) {
                    int value = input.readInt32();
                    // Only gender values 0, 1 and 2 are accepted. Any other value is dropped and
                    // the previous gender stays.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.gender = value;
                            break;
                        default:
                            break;
                    }
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a complete buffer into a new instance. Malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static CreateChildInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoRequest;", null,
                        new Object[]{data});
                if (result != null) {
                    return (CreateChildInfoRequest) result.value;
                }
            }
            return MessageNano.mergeFrom(new CreateChildInfoRequest(), data);
        }

        /**
         * Reads until the stream ends or an end-group tag appears, starting from the stream's
         * current position.
         */
        public static CreateChildInfoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoRequest;",
                        null, new Object[]{input});
                if (result != null) {
                    return (CreateChildInfoRequest) result.value;
                }
            }
            return new CreateChildInfoRequest().mergeFrom(input);
        }
    }

    /**
     * Child record using field numbers 1, 3, 4 and 5. Number 2 is unused here, so a field 2 on the
     * wire is skipped as unknown.
     */
    final class Child extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile Child[] _emptyArray;

        public static Child[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Child;", null, new Object[0]);
                if (result != null) {
                    return (Child[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Child[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long id;
        public String nickname;
        public long birthdate;
        public int gender;

        public Child() {
            clear();
        }

        public Child clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Child;", this, new Object[0]);
                if (result != null) {
                    return (Child) result.value;
                }
            }
            id = 0L;
            nickname = "";
            birthdate = 0L;
            gender = 0;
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
            // Same skip-defaults rule as the request. An id of 0 is not written and reads back as
            // 0.
            if (this.id != 0) {
                output.writeInt64(1, this.id);
            }
            if (!this.nickname.equals("")) {
                output.writeString(3, this.nickname);
            }
            if (this.birthdate != 0) {
                output.writeInt64(4, this.birthdate);
            }
            if (this.gender != 0) {
                output.writeInt32(5, this.gender);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test the same fields and conditions as writeTo so the size matches the bytes
            // written.
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nickname);
            }
            if (this.birthdate != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.birthdate);
            }
            if (this.gender != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.gender);
            }
            return size;
        }

        @Override
        public Child mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Child;",
                        this, new Object[]{input});
                if (result != null) {
                    return (Child) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // 8 = field 1 varint, 26 = field 3 length-delimited, 32 = field 4 varint, 40 =
                // field 5 varint.
                if (tag == 8) {
                    this.id = input.readInt64();
                } else if (tag == 26) {
                    this.nickname = input.readString();
                } else if (tag == 32) {
                    this.birthdate = input.readInt64();
                } else if (tag == 40) {
                    // Same 0 to 2 filter as the request. Out-of-range genders leave the field
                    // unchanged.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.gender = value;
                            break;
                        default:
                            break;
                    }
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static Child parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Child;", null,
                        new Object[]{data});
                if (result != null) {
                    return (Child) result.value;
                }
            }
            return MessageNano.mergeFrom(new Child(), data);
        }

        public static Child parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Child;",
                        null, new Object[]{input});
                if (result != null) {
                    return (Child) result.value;
                }
            }
            return new Child().mergeFrom(input);
        }
    }

    /**
     * Response holding an optional base response (field 1) and a list of suggestions, with field 2
     * repeated once per item.
     */
    final class SuggestResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile SuggestResponse[] _emptyArray;

        public static SuggestResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (SuggestResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SuggestResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Common.BaseResponse baseResp;
        public SuggestItem[] suggestions;

        public SuggestResponse() {
            clear();
        }

        public SuggestResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (SuggestResponse) result.value;
                }
            }
            // baseResp is null until set or read. suggestions starts as the shared empty array, so
            // it is not null after clear.
            this.baseResp = null;
            this.suggestions = SuggestItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            // Null entries in the array are skipped on write, so they disappear after a round
            // trip.
            if (this.suggestions != null && this.suggestions.length > 0) {
                for (int i = 0; i < this.suggestions.length; i++) {
                    SuggestItem element = this.suggestions[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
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
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            // Must skip the same null entries as writeTo, or the computed size will exceed the
            // written bytes.
            if (this.suggestions != null && this.suggestions.length > 0) {
                for (int i = 0; i < this.suggestions.length; i++) {
                    SuggestItem element = this.suggestions[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SuggestResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (SuggestResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // A base response seen again is merged into the existing instance rather than
                // replacing it.
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    SuggestItem[] newArray;
                    int length;
                    // Counts the run of consecutive tag-18 entries starting here without consuming
                    // them. The array then grows once per run instead of once per item.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    if (this.suggestions == null) {
                        length = 0;
                    } else {
                        length = this.suggestions.length;
                    }
                    // New entries are appended after any existing ones. For example, 2 items
                    // already held plus a run of 3 on the wire give an array of 5, filled at
                    // indices 2, 3 and 4.
                    newArray = new SuggestItem[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.suggestions, 0, newArray, 0, length);
                    }
                    // Each item except the last is followed by a readTag that consumes the next
                    // tag 18 in the run. The last item is read without one, leaving the following
                    // tag to the outer loop.
                    while (length < newArray.length - 1) {
                        newArray[length] = new SuggestItem();
                        input.readMessage(newArray[length]);
                        input.readTag();
                        length++;
                    }
                    newArray[length] = new SuggestItem();
                    input.readMessage(newArray[length]);
                    this.suggestions = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static SuggestResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (SuggestResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new SuggestResponse(), data);
        }

        public static SuggestResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (SuggestResponse) result.value;
                }
            }
            return new SuggestResponse().mergeFrom(input);
        }
    }

    /**
     * A suggested word (field 1) with optional highlight info (field 2).
     */
    final class SuggestItem extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile SuggestItem[] _emptyArray;

        public static SuggestItem[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestItem;", null,
                        new Object[0]);
                if (result != null) {
                    return (SuggestItem[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SuggestItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String word;
        public HighlightInfo highlight;

        public SuggestItem() {
            clear();
        }

        public SuggestItem clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestItem;", this,
                        new Object[0]);
                if (result != null) {
                    return (SuggestItem) result.value;
                }
            }
            this.word = "";
            // highlight stays null until read or set, and writeTo omits it while null.
            this.highlight = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // word must stay non-null, because equals is called on it here and in
            // computeSerializedSize.
            if (!this.word.equals("")) {
                output.writeString(1, this.word);
            }
            if (this.highlight != null) {
                output.writeMessage(2, this.highlight);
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
            if (!this.word.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.word);
            }
            if (this.highlight != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.highlight);
            }
            return size;
        }

        @Override
        public SuggestItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestItem;",
                        this, new Object[]{input});
                if (result != null) {
                    return (SuggestItem) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.word = input.readString();
                } else if (tag == 18) {
                    // A repeated highlight field is merged into the existing HighlightInfo rather
                    // than replacing it.
                    if (this.highlight == null) {
                        this.highlight = new HighlightInfo();
                    }
                    input.readMessage(this.highlight);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static SuggestItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestItem;", null,
                        new Object[]{data});
                if (result != null) {
                    return (SuggestItem) result.value;
                }
            }
            return MessageNano.mergeFrom(new SuggestItem(), data);
        }

        public static SuggestItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestItem;",
                        null, new Object[]{input});
                if (result != null) {
                    return (SuggestItem) result.value;
                }
            }
            return new SuggestItem().mergeFrom(input);
        }
    }
}
