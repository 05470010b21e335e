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
 * Nested protobuf message types for user stickers, reward stickers, stickers and user login
 * responses, each with its serialization, parsing and empty-array helpers.
 * Every method first offers its call to the hot-fix hook and uses its result if one is given.
 */
public interface Api {
    /**
     * Message with myQuantity as field 1, ownedUserQuantity as field 2 and sticker as field 3.
     * These numbers are the wire contract and must match the peer's schema, while the Java field
     * order does not matter.
     */
    final class UserSticker extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile UserSticker[] _emptyArray;
        public Sticker sticker;
        public int myQuantity;
        public int ownedUserQuantity;

        /**
         * Returns one shared zero-length array, so callers needing an empty UserSticker[] do not
         * allocate each time. This is double-checked locking on the shared nano lock, and the
         * volatile field makes the published array visible to other threads.
         */
        public static UserSticker[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$UserSticker;", null,
                        new Object[0]);
                if (result != null) {
                    return (UserSticker[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserSticker[0];
                    }
                }
            }

            return _emptyArray;
        }

        public UserSticker() {
            // Starts from the same defaults as clear(), so a new instance and a cleared one both
            // serialize to zero bytes of their own fields.
            this.clear();
        }

        public UserSticker clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$UserSticker;", this,
                        new Object[0]);
                if (result != null) {
                    return (UserSticker) result.value;
                }
            }
            this.myQuantity = 0;
            this.ownedUserQuantity = 0;
            this.sticker = null;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // instead of reusing a value from before the reset.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // Here any non-null result counts as handled and its value is ignored. A null result
            // falls through to normal writing.
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // Zero, empty and null values are skipped, so a field holding its default looks the
            // same on the wire as an absent one. These conditions must match computeSerializedSize
            // exactly, or the reported size and the written bytes disagree.
            if (this.myQuantity != 0) {
                // For example, myQuantity 5 takes 2 bytes: tag byte 8 plus one varint byte. A
                // negative int32 is sign-extended to a 10-byte varint, so -1 takes 11 bytes.
                output.writeInt32(1, this.myQuantity);
            }

            if (this.ownedUserQuantity != 0) {
                output.writeInt32(2, this.ownedUserQuantity);
            }

            if (this.sticker != null) {
                output.writeMessage(3, this.sticker);
            }

            // The base class appends its own part last, after the known fields.
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            // Starts from the base class's part and adds each field under the same condition
            // writeTo uses to write it.
            int size = super.computeSerializedSize();
            if (this.myQuantity != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.myQuantity);
            }

            if (this.ownedUserQuantity != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.ownedUserQuantity);
            }

            if (this.sticker != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.sticker);
            }

            return size;
        }

        /**
         * Reads fields into this instance without clearing it first. Scalars present in the input
         * replace current values, and absent ones keep them.
         */
        public UserSticker mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UserSticker;",
                        this, new Object[]{input});
                if (result != null) {
                    return (UserSticker) result.value;
                }
            }
            while(true) {
                // The tag is (field number << 3) | wire type, so 8 is field 1 varint, 16 is field
                // 2 varint and 26 is field 3 length-delimited (3 << 3 | 2). A tag of 0 means the
                // input is exhausted.
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.myQuantity = input.readInt32();
                        break;
                    case 16:
                        this.ownedUserQuantity = input.readInt32();
                        break;
                    case 26:
                        // An existing sticker is reused, so a repeated field 3 in the stream
                        // merges into the same object rather than replacing it.
                        if (this.sticker == null) {
                            this.sticker = new Sticker();
                        }

                        input.readMessage(this.sticker);
                        break;
                    default:
                        // Unrecognized tags are skipped so that senders with extra fields can
                        // still be read. False means an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses into a fresh instance, so no earlier state leaks in. Malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static UserSticker parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$UserSticker;", null,
                        new Object[]{data});
                if (result != null) {
                    return (UserSticker) result.value;
                }
            }
            return (UserSticker)MessageNano.mergeFrom(new UserSticker(), data);
        }

        public static UserSticker parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UserSticker;",
                        null, new Object[]{input});
                if (result != null) {
                    return (UserSticker) result.value;
                }
            }
            // Reads until the input reports tag 0. A stream carrying more than one message must
            // therefore be limited to this message's bytes first.
            return (new UserSticker()).mergeFrom(input);
        }
    }

    /**
     * Message with sticker as field 1 and quantity as field 2. Unlike UserSticker, the nested
     * sticker comes first on the wire.
     */
    final class RewardSticker extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile RewardSticker[] _emptyArray;
        public Sticker sticker;
        public int quantity;

        public static RewardSticker[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$RewardSticker;", null,
                        new Object[0]);
                if (result != null) {
                    return (RewardSticker[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardSticker[0];
                    }
                }
            }

            return _emptyArray;
        }

        public RewardSticker() {
            this.clear();
        }

        public RewardSticker clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$RewardSticker;", this,
                        new Object[0]);
                if (result != null) {
                    return (RewardSticker) result.value;
                }
            }
            this.sticker = null;
            this.quantity = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // Written in field-number order. computeSerializedSize below must apply the same null
            // and zero checks.
            if (this.sticker != null) {
                output.writeMessage(1, this.sticker);
            }

            if (this.quantity != 0) {
                output.writeInt32(2, this.quantity);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if (this.sticker != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.sticker);
            }

            if (this.quantity != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.quantity);
            }

            return size;
        }

        public RewardSticker mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$RewardSticker;",
                        this, new Object[]{input});
                if (result != null) {
                    return (RewardSticker) result.value;
                }
            }
            while(true) {
                // Tag 10 is field 1 length-delimited (1 << 3 | 2) and 16 is field 2 varint (2 << 3
                // | 0). These are the reverse of UserSticker's numbering for the sticker.
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // Reused if already present, so a repeated field 1 merges into the same
                        // sticker.
                        if (this.sticker == null) {
                            this.sticker = new Sticker();
                        }

                        input.readMessage(this.sticker);
                        break;
                    case 16:
                        this.quantity = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static RewardSticker parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$RewardSticker;", null,
                        new Object[]{data});
                if (result != null) {
                    return (RewardSticker) result.value;
                }
            }
            return (RewardSticker)MessageNano.mergeFrom(new RewardSticker(), data);
        }

        public static RewardSticker parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$RewardSticker;",
                        null, new Object[]{input});
                if (result != null) {
                    return (RewardSticker) result.value;
                }
            }
            return (new RewardSticker()).mergeFrom(input);
        }
    }

    /**
     * Message with id (int64) as field 1, name as field 2 and iconList as field 3.
     */
    final class Sticker extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile Sticker[] _emptyArray;
        public long id;
        public String name;
        public LvideoCommon.ImageUrl iconList;

        public static Sticker[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Sticker;", null, new Object[0]);
                if (result != null) {
                    return (Sticker[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Sticker[0];
                    }
                }
            }

            return _emptyArray;
        }

        public Sticker() {
            this.clear();
        }

        public Sticker clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Sticker;", this, new Object[0]);
                if (result != null) {
                    return (Sticker) result.value;
                }
            }
            this.id = 0L;
            // name starts as "" rather than null because writeTo and computeSerializedSize call
            // name.equals. A null name set by a caller makes both throw NullPointerException.
            this.name = "";
            this.iconList = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if (this.id != 0L) {
                // For example, id 300 needs a 2-byte varint, so with its tag byte the field takes
                // 3 bytes.
                output.writeInt64(1, this.id);
            }

            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }

            if (this.iconList != null) {
                output.writeMessage(3, this.iconList);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }

            if (!this.name.equals("")) {
                // The string size covers the tag, the length varint and the UTF-8 bytes: "abc"
                // takes 1 + 1 + 3 = 5 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }

            if (this.iconList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.iconList);
            }

            return size;
        }

        public Sticker mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Sticker;",
                        this, new Object[]{input});
                if (result != null) {
                    return (Sticker) result.value;
                }
            }
            while(true) {
                // Tag 8 is field 1 varint, 18 is field 2 length-delimited and 26 is field 3
                // length-delimited.
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt64();
                        break;
                    case 18:
                        // readString replaces the previous name whole; strings are not merged like
                        // nested messages.
                        this.name = input.readString();
                        break;
                    case 26:
                        // Reused if already present, so a repeated field 3 merges into the same
                        // image entry.
                        if (this.iconList == null) {
                            this.iconList = new LvideoCommon.ImageUrl();
                        }

                        input.readMessage(this.iconList);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static Sticker parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Sticker;", null,
                        new Object[]{data});
                if (result != null) {
                    return (Sticker) result.value;
                }
            }
            return (Sticker)MessageNano.mergeFrom(new Sticker(), data);
        }

        public static Sticker parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Sticker;",
                        null, new Object[]{input});
                if (result != null) {
                    return (Sticker) result.value;
                }
            }
            return (new Sticker()).mergeFrom(input);
        }
    }

    /**
     * Response with baseResp, user and reward as fields 1 to 3, all nested messages. Any of them
     * can be null after parsing when the sender omitted it.
     */
    final class UserLoginResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile UserLoginResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public User user;
        public Reward reward;

        public static UserLoginResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$UserLoginResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (UserLoginResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserLoginResponse[0];
                    }
                }
            }

            return _emptyArray;
        }

        public UserLoginResponse() {
            this.clear();
        }

        public UserLoginResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$UserLoginResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (UserLoginResponse) result.value;
                }
            }
            this.baseResp = null;
            this.user = null;
            this.reward = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // A non-null but empty nested message is still written, as its tag plus a zero length.
            // It therefore parses back as non-null.
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }

            if (this.user != null) {
                output.writeMessage(2, this.user);
            }

            if (this.reward != null) {
                output.writeMessage(3, this.reward);
            }

            super.writeTo(output);
        }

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
                // Each nested message costs its tag, a length varint and its own serialized size.
                // An empty one still costs 2 bytes.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }

            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.user);
            }

            if (this.reward != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.reward);
            }

            return size;
        }

        public UserLoginResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UserLoginResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (UserLoginResponse) result.value;
                }
            }
            while(true) {
                // Tags 10, 18 and 26 are fields 1, 2 and 3, all with wire type 2
                // (length-delimited).
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // Existing sub-messages are reused, so repeated occurrences of fields 1 to
                        // 3 merge instead of replacing earlier data.
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }

                        input.readMessage(this.baseResp);
                        break;
                    case 18:
                        if (this.user == null) {
                            this.user = new User();
                        }

                        input.readMessage(this.user);
                        break;
                    case 26:
                        if (this.reward == null) {
                            this.reward = new Reward();
                        }

                        input.readMessage(this.reward);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static UserLoginResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$UserLoginResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (UserLoginResponse) result.value;
                }
            }
            return (UserLoginResponse)MessageNano.mergeFrom(new UserLoginResponse(), data);
        }

        public static UserLoginResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UserLoginResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (UserLoginResponse) result.value;
                }
            }
            return (new UserLoginResponse()).mergeFrom(input);
        }
    }
}
