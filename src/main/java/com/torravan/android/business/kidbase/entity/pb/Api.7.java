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
     * Message holding repeated Reward entries in field 1 and a sign-in flag in field 2.
     */
    final class SignInDay extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile SignInDay[] _emptyArray;
        public boolean isSigned;
        public Reward[] rewards;

        public static SignInDay[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            // When a fixer is installed and returns a result, its value is returned instead of
            // running the body below. Every method in these classes opens with the same check.
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SignInDay;", null, new Object[0]);
                if (result != null) {
                    return (SignInDay[]) result.value;
                }
            }
            // One zero-length array is shared by all callers and created once under the library's
            // lock. The second check stops two threads that both saw null from each creating one.
            // volatile makes the assignment visible to readers that skip the lock.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SignInDay[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SignInDay() {
            // Calls clear so every field starts at the default that writeTo omits.
            clear();
        }

        public SignInDay clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$SignInDay;", this, new Object[0]);
                if (result != null) {
                    return (SignInDay) result.value;
                }
            }
            // These defaults are exactly the values writeTo leaves out, so a cleared message
            // writes no bytes of its own.
            this.rewards = Reward.emptyArray();
            this.isSigned = false;
            // The value -1 marks the cached size as stale, so the next size query calls
            // computeSerializedSize again.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // A non-null result from the fixer means it has handled the write, and nothing below
            // runs.
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                // Null elements are skipped. computeSerializedSize skips the same ones, so the
                // cached size matches the bytes actually written.
                if (this.rewards != null && this.rewards.length > 0) {
                    for (int i = 0; i < this.rewards.length; i++) {
                        Reward rewards = this.rewards[i];
                        if (rewards != null) {
                            output.writeMessage(1, rewards);
                        }
                    }
                }
                // A false value is not written, so on reading, an absent field and false look the
                // same.
                if (this.isSigned) {
                    output.writeBool(2, this.isSigned);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            int size;
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // Starts from the base class size, then adds each field under the same conditions
            // writeTo uses to write it.
            int size2 = super.computeSerializedSize();
            if (this.rewards != null && this.rewards.length > 0) {
                int i = 0;
                int i2 = size2;
                while (true) {
                    size = i2;
                    if (i >= this.rewards.length) {
                        break;
                    }
                    Reward rewards = this.rewards[i];
                    i2 = rewards != null ? size + CodedOutputByteBufferNano.computeMessageSize(1, rewards) : size;
                    i++;
                }
            } else {
                size = size2;
            }
            if (this.isSigned) {
                // For example, isSigned true adds 2 bytes: 1 for tag 16 and 1 for the value.
                return size + CodedOutputByteBufferNano.computeBoolSize(2, this.isSigned);
            }
            return size;
        }

        public SignInDay mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SignInDay;", this, new Object[]{input});
                if (result != null) {
                    return (SignInDay) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of input, which ends the merge.
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        // Wire tag 10 is field 1 with wire type 2, (1 << 3) | 2. The helper counts
                        // this occurrence plus every directly following one with the same tag,
                        // then rewinds. The new array holds the old entries plus the new ones. For
                        // example, 2 existing rewards and 3 on the wire give a length of 5, filled
                        // at indices 2 to 4.
                        int rewardLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.rewards == null ? 0 : this.rewards.length;
                        Reward[] newArray = new Reward[(rewardLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.rewards, 0, newArray, 0, i);
                        }
                        int i2 = i;
                        // Every element but the last is followed by a readTag that consumes the
                        // next copy of tag 10, which was already counted above. The last element
                        // is read without it, so the outer loop reads whatever tag follows.
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = new Reward();
                            input.readMessage(newArray[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = new Reward();
                        input.readMessage(newArray[i2]);
                        this.rewards = newArray;
                        break;
                    // Tag 16 is field 2 as a varint. A later occurrence overwrites an earlier one.
                    case 16:
                        this.isSigned = input.readBool();
                        break;
                    default:
                        // Unknown tags are skipped, so fields this class does not know do not stop
                        // parsing. A false result means an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SignInDay parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SignInDay;", null, new Object[]{data});
                if (result != null) {
                    return (SignInDay) result.value;
                }
            }
            // Parses a whole byte array into a new message. Malformed bytes raise
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new SignInDay(), data);
        }

        public static SignInDay parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SignInDay;", null, new Object[]{input});
                if (result != null) {
                    return (SignInDay) result.value;
                }
            }
            // Reads into a new message until the end of input or an end-group tag.
            return new SignInDay().mergeFrom(input);
        }
    }

    /**
     * Message holding a base response in field 1, repeated stickers in field 2, name in field 3
     * and count in field 4.
     */
    final class GetUserOwnStickersResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetUserOwnStickersResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public int count;
        public String name;
        public UserSticker[] userStickers;

        public static GetUserOwnStickersResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserOwnStickersResponse;", null, new Object[0]);
                if (result != null) {
                    return (GetUserOwnStickersResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserOwnStickersResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserOwnStickersResponse() {
            clear();
        }

        public GetUserOwnStickersResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserOwnStickersResponse;", this, new Object[0]);
                if (result != null) {
                    return (GetUserOwnStickersResponse) result.value;
                }
            }
            this.baseResp = null;
            this.userStickers = UserSticker.emptyArray();
            // name must stay non-null, because writeTo and computeSerializedSize call equals on
            // it.
            this.name = "";
            this.count = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.userStickers != null && this.userStickers.length > 0) {
                    for (int i = 0; i < this.userStickers.length; i++) {
                        UserSticker userSticker = this.userStickers[i];
                        if (userSticker != null) {
                            output.writeMessage(2, userSticker);
                        }
                    }
                }
                if (!this.name.equals("")) {
                    output.writeString(3, this.name);
                }
                if (this.count != 0) {
                    output.writeInt32(4, this.count);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            int size;
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // Each field below is added under the same condition writeTo uses, so the size matches
            // the written bytes.
            int size2 = super.computeSerializedSize();
            if (this.baseResp != null) {
                size2 += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.userStickers != null && this.userStickers.length > 0) {
                int i = 0;
                int i2 = size2;
                while (true) {
                    size = i2;
                    if (i >= this.userStickers.length) {
                        break;
                    }
                    UserSticker userSticker = this.userStickers[i];
                    i2 = userSticker != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, userSticker) : size;
                    i++;
                }
            } else {
                size = size2;
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (this.count != 0) {
                // A count of 1 adds 2 bytes. A negative count adds 11 bytes, since a negative
                // int32 is written as a 10-byte varint after the 1-byte tag.
                return size + CodedOutputByteBufferNano.computeInt32Size(4, this.count);
            }
            return size;
        }

        public GetUserOwnStickersResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserOwnStickersResponse;", this, new Object[]{input});
                if (result != null) {
                    return (GetUserOwnStickersResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        // An existing baseResp is kept and merged into. A second occurrence of
                        // field 1 therefore combines with the first instead of replacing it.
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    case 18:
                        // Tag 18 is field 2, length-delimited. Repeated stickers are appended to
                        // the ones already held rather than replacing them. Each element but the
                        // last consumes the next counted tag 18.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.userStickers == null ? 0 : this.userStickers.length;
                        UserSticker[] newArray = new UserSticker[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.userStickers, 0, newArray, 0, i);
                        }
                        int i2 = i;
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = new UserSticker();
                            input.readMessage(newArray[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = new UserSticker();
                        input.readMessage(newArray[i2]);
                        this.userStickers = newArray;
                        break;
                    // Tag 26 is field 3, length-delimited; the last occurrence wins.
                    case 26:
                        this.name = input.readString();
                        break;
                    // Tag 32 is field 4 as a varint; the last occurrence wins.
                    case 32:
                        this.count = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GetUserOwnStickersResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserOwnStickersResponse;", null, new Object[]{data});
                if (result != null) {
                    return (GetUserOwnStickersResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new GetUserOwnStickersResponse(), data);
        }

        public static GetUserOwnStickersResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserOwnStickersResponse;", null, new Object[]{input});
                if (result != null) {
                    return (GetUserOwnStickersResponse) result.value;
                }
            }
            return new GetUserOwnStickersResponse().mergeFrom(input);
        }
    }

    /**
     * Message holding a base response in field 1, repeated stickers in field 2 and paging in field
     * 3.
     */
    final class GetUserStickersResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetUserStickersResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public Paging paging;
        public UserSticker[] userStickers;

        public static GetUserStickersResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserStickersResponse;", null, new Object[0]);
                if (result != null) {
                    return (GetUserStickersResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserStickersResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserStickersResponse() {
            clear();
        }

        public GetUserStickersResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserStickersResponse;", this, new Object[0]);
                if (result != null) {
                    return (GetUserStickersResponse) result.value;
                }
            }
            this.baseResp = null;
            this.userStickers = UserSticker.emptyArray();
            this.paging = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.userStickers != null && this.userStickers.length > 0) {
                    for (int i = 0; i < this.userStickers.length; i++) {
                        UserSticker userSticker = this.userStickers[i];
                        if (userSticker != null) {
                            output.writeMessage(2, userSticker);
                        }
                    }
                }
                if (this.paging != null) {
                    output.writeMessage(3, this.paging);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            int size;
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // Each field below is added under the same condition writeTo uses, so the size matches
            // the written bytes.
            int size2 = super.computeSerializedSize();
            if (this.baseResp != null) {
                size2 += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.userStickers != null && this.userStickers.length > 0) {
                int i = 0;
                int i2 = size2;
                while (true) {
                    size = i2;
                    if (i >= this.userStickers.length) {
                        break;
                    }
                    UserSticker userSticker = this.userStickers[i];
                    i2 = userSticker != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, userSticker) : size;
                    i++;
                }
            } else {
                size = size2;
            }
            if (this.paging != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.paging);
            }
            return size;
        }

        public GetUserStickersResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserStickersResponse;", this, new Object[]{input});
                if (result != null) {
                    return (GetUserStickersResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    case 18:
                        // Tag 18 is field 2, length-delimited. Stickers are appended to the
                        // existing array, grown by the count of consecutive tag-18 entries.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.userStickers == null ? 0 : this.userStickers.length;
                        UserSticker[] newArray = new UserSticker[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.userStickers, 0, newArray, 0, i);
                        }
                        int i2 = i;
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = new UserSticker();
                            input.readMessage(newArray[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = new UserSticker();
                        input.readMessage(newArray[i2]);
                        this.userStickers = newArray;
                        break;
                    case 26:
                        // Tag 26 is field 3, length-delimited. An existing paging object is merged
                        // into rather than replaced.
                        if (this.paging == null) {
                            this.paging = new Paging();
                        }
                        input.readMessage(this.paging);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GetUserStickersResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserStickersResponse;", null, new Object[]{data});
                if (result != null) {
                    return (GetUserStickersResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new GetUserStickersResponse(), data);
        }

        public static GetUserStickersResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserStickersResponse;", null, new Object[]{input});
                if (result != null) {
                    return (GetUserStickersResponse) result.value;
                }
            }
            return new GetUserStickersResponse().mergeFrom(input);
        }
    }
}
