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
    final class ClaimMemberTaskRewardsResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile ClaimMemberTaskRewardsResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public Reward reward;

        public static ClaimMemberTaskRewardsResponse[] emptyArray() {
            // When the static hook is set and returns a non-null result, that result is returned
            // instead of running this method's own logic. A null result falls through to the
            // normal path. Every method below opens with the same pattern.
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$ClaimMemberTaskRewardsResponse;", null, new Object[0]);
                if (ret != null) {
                    return (ClaimMemberTaskRewardsResponse[]) ret.value;
                }
            }
            // Double-checked lazy init. The field is volatile, so the unlocked read sees either
            // null or a fully built array. The shared lock keeps all callers on one zero-length
            // instance.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClaimMemberTaskRewardsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClaimMemberTaskRewardsResponse() {
            clear();
        }

        public ClaimMemberTaskRewardsResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$ClaimMemberTaskRewardsResponse;", this, new Object[0]);
                if (ret != null) {
                    return (ClaimMemberTaskRewardsResponse) ret.value;
                }
            }
            this.baseResp = null;
            this.reward = null;
            // -1 marks the cached size as stale, so the next size query recomputes it after the
            // fields have changed.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // Here the hook result is only tested for null. A non-null result means the hook
            // already handled the write, and nothing below is written.
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                // Null fields are skipped, so an unset message takes no bytes and decodes back as
                // null.
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.reward != null) {
                    output.writeMessage(2, this.reward);
                }
                // Writes any unknown fields kept by the base class, after the known ones.
                super.writeTo(output);
            }
        }

        /**
         * Must add exactly the bytes writeTo emits, field for field. An enclosing message takes
         * its length prefix from this size, so any mismatch corrupts the output.
         */
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (ret != null) {
                    return ((Integer) ret.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.reward != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.reward);
            }
            return size;
        }

        public ClaimMemberTaskRewardsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$ClaimMemberTaskRewardsResponse;", this, new Object[]{input});
                if (ret != null) {
                    return (ClaimMemberTaskRewardsResponse) ret.value;
                }
            }
            while (true) {
                // A tag is (field number << 3) | wire type. 0 means the input is exhausted.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // 10 = field 1, wire type 2 (length-delimited). A repeated occurrence merges into
                // the existing object rather than replacing it.
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    if (this.reward == null) {
                        this.reward = new Reward();
                    }
                    input.readMessage(this.reward);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ClaimMemberTaskRewardsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$ClaimMemberTaskRewardsResponse;", null, new Object[]{data});
                if (ret != null) {
                    return (ClaimMemberTaskRewardsResponse) ret.value;
                }
            }
            // Malformed data surfaces as InvalidProtocolBufferNanoException, and the partly filled
            // instance is never returned.
            return (ClaimMemberTaskRewardsResponse) MessageNano.mergeFrom(new ClaimMemberTaskRewardsResponse(), data);
        }

        public static ClaimMemberTaskRewardsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$ClaimMemberTaskRewardsResponse;", null, new Object[]{input});
                if (ret != null) {
                    return (ClaimMemberTaskRewardsResponse) ret.value;
                }
            }
            return new ClaimMemberTaskRewardsResponse().mergeFrom(input);
        }
    }

    /**
     * Sign-in response with five fields: base response (1), repeated sign-in days (2), history
     * status (3, int32), and isRepeat (4) and hasSticker (5) as bools.
     */
    final class GetSignInDaysResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetSignInDaysResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public boolean hasSticker;
        public int historyStatus;
        public boolean isRepeat;
        public SignInDay[] signInDays;

        public static GetSignInDaysResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSignInDaysResponse;", null, new Object[0]);
                if (ret != null) {
                    return (GetSignInDaysResponse[]) ret.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSignInDaysResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetSignInDaysResponse() {
            clear();
        }

        public GetSignInDaysResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSignInDaysResponse;", this, new Object[0]);
                if (ret != null) {
                    return (GetSignInDaysResponse) ret.value;
                }
            }
            this.baseResp = null;
            // Set to the shared empty array rather than null, so readers can iterate without a
            // null check. mergeFrom appends to whatever array is here.
            this.signInDays = SignInDay.emptyArray();
            this.historyStatus = 0;
            this.isRepeat = false;
            this.hasSticker = false;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                // Null elements are dropped from the output, so a round trip can shorten the
                // array.
                if (this.signInDays != null && this.signInDays.length > 0) {
                    for (SignInDay element : this.signInDays) {
                        if (element != null) {
                            output.writeMessage(2, element);
                        }
                    }
                }
                // Default values (0, false) are not written. A reader sees the field as missing
                // and gets the same default back.
                if (this.historyStatus != 0) {
                    output.writeInt32(3, this.historyStatus);
                }
                if (this.isRepeat) {
                    output.writeBool(4, this.isRepeat);
                }
                if (this.hasSticker) {
                    output.writeBool(5, this.hasSticker);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (ret != null) {
                    return ((Integer) ret.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.signInDays != null && this.signInDays.length > 0) {
                for (SignInDay element : this.signInDays) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.historyStatus != 0) {
                // Example: a historyStatus of 2 costs 1 tag byte plus 1 value byte, 2 in all. A
                // negative int32 takes a 10-byte varint plus the tag.
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.historyStatus);
            }
            if (this.isRepeat) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.isRepeat);
            }
            if (this.hasSticker) {
                return size + CodedOutputByteBufferNano.computeBoolSize(5, this.hasSticker);
            }
            return size;
        }

        public GetSignInDaysResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSignInDaysResponse;", this, new Object[]{input});
                if (ret != null) {
                    return (GetSignInDaysResponse) ret.value;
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
                } else if (tag == 18) {
                    // Counts how many tag-18 entries follow back to back, starting with the one
                    // just read. The input is left positioned at the first entry's payload.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Existing elements are kept and the new ones appended, so repeated merges
                    // accumulate days.
                    int i2 = this.signInDays == null ? 0 : this.signInDays.length;
                    SignInDay[] newArray = new SignInDay[(i2 + arrayLength)];
                    if (i2 != 0) {
                        System.arraycopy(this.signInDays, 0, newArray, 0, i2);
                    }
                    // Each element except the last is followed by reading the next tag, which the
                    // count already showed is 18. The last element is read on its own, so the
                    // outer loop's readTag picks up whatever field comes next. Example: 2 existing
                    // elements plus 3 on the wire give length 5; indices 2 and 3 are read here and
                    // index 4 below.
                    while (i2 < newArray.length - 1) {
                        newArray[i2] = new SignInDay();
                        input.readMessage(newArray[i2]);
                        input.readTag();
                        i2++;
                    }
                    newArray[i2] = new SignInDay();
                    input.readMessage(newArray[i2]);
                    this.signInDays = newArray;
                } else if (tag == 24) {
                    // The varint is consumed either way, so a rejected value is skipped and
                    // historyStatus keeps its earlier value.
                    int value = input.readInt32();
                    // unknown history status values are ignored
                    if (value == 0 || value == 1 || value == 2) {
                        this.historyStatus = value;
                    }
                } else if (tag == 32) {
                    this.isRepeat = input.readBool();
                } else if (tag != 40) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.hasSticker = input.readBool();
                }
            }
        }

        public static GetSignInDaysResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSignInDaysResponse;", null, new Object[]{data});
                if (ret != null) {
                    return (GetSignInDaysResponse) ret.value;
                }
            }
            return (GetSignInDaysResponse) MessageNano.mergeFrom(new GetSignInDaysResponse(), data);
        }

        public static GetSignInDaysResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSignInDaysResponse;", null, new Object[]{input});
                if (ret != null) {
                    return (GetSignInDaysResponse) ret.value;
                }
            }
            return new GetSignInDaysResponse().mergeFrom(input);
        }
    }

    /**
     * Holds at most one prize: days (field 1), points (field 2) or a reward sticker (field 3).
     * prizeCase_ is 0 when none is set. Otherwise it is the number of the field held in prize_,
     * which is an Integer for 1 and 2 and a RewardSticker for 3.
     */
    public static final class Reward extends MessageNano {
        public static final int DAYS_FIELD_NUMBER = 1;
        public static final int POINTS_FIELD_NUMBER = 2;
        public static final int REWARD_STICKER_FIELD_NUMBER = 3;
        private static volatile Reward[] _emptyArray;
        private static volatile IFixer __fixer_ly06__;
        private Object prize_;
        private int prizeCase_;

        public static Reward[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", null, new Object[0]);
                if (ret != null) {
                    return (Reward[]) ret.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Reward[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Reward() {
            this.prizeCase_ = 0;
            clear();
        }

        public int getPrizeCase() {
            return this.prizeCase_;
        }

        /**
         * Drops whichever prize is held; afterwards every has* method returns false.
         */
        public Reward clearPrize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("clearPrize", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", this, new Object[0]);
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            this.prizeCase_ = 0;
            this.prize_ = null;
            return this;
        }

        public boolean hasDays() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("hasDays", "()Z", this, new Object[0]);
                if (ret != null) {
                    return ((Boolean) ret.value).booleanValue();
                }
            }
            if (this.prizeCase_ == 1) {
                return true;
            }
            return false;
        }

        /**
         * Returns 0 both when days is 0 and when another prize is set; hasDays tells the two
         * apart.
         */
        public int getDays() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("getDays", "()I", this, new Object[0]);
                if (ret != null) {
                    return ((Integer) ret.value).intValue();
                }
            }
            if (this.prizeCase_ == 1) {
                return ((Integer) this.prize_).intValue();
            }
            return 0;
        }

        /**
         * Setting any prize replaces whichever one was held before.
         */
        public Reward setDays(int value) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("setDays", "(I)Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", this, new Object[]{Integer.valueOf(value)});
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            this.prizeCase_ = 1;
            this.prize_ = Integer.valueOf(value);
            return this;
        }

        public boolean hasPoints() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("hasPoints", "()Z", this, new Object[0]);
                if (ret != null) {
                    return ((Boolean) ret.value).booleanValue();
                }
            }
            if (this.prizeCase_ == 2) {
                return true;
            }
            return false;
        }

        /**
         * Returns 0 both when points is 0 and when another prize is set; hasPoints tells the two
         * apart.
         */
        public int getPoints() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("getPoints", "()I", this, new Object[0]);
                if (ret != null) {
                    return ((Integer) ret.value).intValue();
                }
            }
            if (this.prizeCase_ == 2) {
                return ((Integer) this.prize_).intValue();
            }
            return 0;
        }

        public Reward setPoints(int value) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("setPoints", "(I)Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", this, new Object[]{Integer.valueOf(value)});
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            this.prizeCase_ = 2;
            this.prize_ = Integer.valueOf(value);
            return this;
        }

        public boolean hasRewardSticker() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("hasRewardSticker", "()Z", this, new Object[0]);
                if (ret != null) {
                    return ((Boolean) ret.value).booleanValue();
                }
            }
            if (this.prizeCase_ == 3) {
                return true;
            }
            return false;
        }

        /**
         * Returns null whenever the sticker is not the current prize.
         */
        public RewardSticker getRewardSticker() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("getRewardSticker", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$RewardSticker;", this, new Object[0]);
                if (ret != null) {
                    return (RewardSticker) ret.value;
                }
            }
            if (this.prizeCase_ == 3) {
                return (RewardSticker) this.prize_;
            }
            return null;
        }

        public Reward setRewardSticker(RewardSticker value) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("setRewardSticker", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$RewardSticker;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", this, new Object[]{value});
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            // A null sticker throws NullPointerException and leaves the current prize untouched.
            if (value != null) {
                this.prizeCase_ = 3;
                this.prize_ = value;
                return this;
            }
            throw new NullPointerException();
        }

        public Reward clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", this, new Object[0]);
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            clearPrize();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                // Only the branch matching prizeCase_ runs, so at most one prize field is written.
                // A days or points value of 0 is still written, because the case decides, not the
                // value.
                if (this.prizeCase_ == 1) {
                    output.writeInt32(1, ((Integer) this.prize_).intValue());
                }
                if (this.prizeCase_ == 2) {
                    output.writeInt32(2, ((Integer) this.prize_).intValue());
                }
                if (this.prizeCase_ == 3) {
                    output.writeMessage(3, (MessageNano) this.prize_);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (ret != null) {
                    return ((Integer) ret.value).intValue();
                }
            }
            // Must stay in step with writeTo: a zero days or points value still counts its bytes
            // here.
            int size = super.computeSerializedSize();
            if (this.prizeCase_ == 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, ((Integer) this.prize_).intValue());
            }
            if (this.prizeCase_ == 2) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, ((Integer) this.prize_).intValue());
            }
            if (this.prizeCase_ == 3) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, (MessageNano) this.prize_);
            }
            return size;
        }

        public Reward mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", this, new Object[]{input});
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // 8 = field 1, varint. It replaces any prize already held, so when several prize
                // fields arrive the last one wins.
                if (tag == 8) {
                    this.prize_ = Integer.valueOf(input.readInt32());
                    this.prizeCase_ = 1;
                } else if (tag == 16) {
                    this.prize_ = Integer.valueOf(input.readInt32());
                    this.prizeCase_ = 2;
                } else if (tag == 26) {
                    if (this.prizeCase_ != 3) {
                        this.prize_ = new RewardSticker();
                    }
                    input.readMessage((MessageNano) this.prize_);
                    this.prizeCase_ = 3;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static Reward parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", null, new Object[]{data});
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            return (Reward) MessageNano.mergeFrom(new Reward(), data);
        }

        public static Reward parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", null, new Object[]{input});
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            return new Reward().mergeFrom(input);
        }
    }
}
