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
     * member tasks, with the claim flag, reward, remaining time and user quantity
     */
    final class GetMemberTasksResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetMemberTasksResponse[] _emptyArray;
        // field 1
        public Common.BaseResponse baseResp;
        // field 2
        public MemberTask[] memberTasks;
        // field 3
        public boolean needClaimRewards;
        // field 4
        public Reward reward;
        // field 5
        public long remainingTime;
        // field 6
        public int userQuantity;

        public static GetMemberTasksResponse[] emptyArray() {
            // The receiver is null because the method is static. A non-null result from the fixer
            // is returned in place of the shared array.
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTasksResponse;", null, new Object[0]);
                if (fix != null) {
                    return (GetMemberTasksResponse[]) fix.value;
                }
            }
            // Double-checked lazy initialisation. The volatile field ensures an unlocked read sees
            // a fully built array. A single instance is shared, since a zero-length array cannot
            // be changed.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMemberTasksResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetMemberTasksResponse() {
            // Every new instance starts from the same defaults that clear() sets.
            clear();
        }

        public GetMemberTasksResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTasksResponse;", this, new Object[0]);
                if (fix != null) {
                    return (GetMemberTasksResponse) fix.value;
                }
            }
            this.baseResp = null;
            // Uses the shared zero-length array rather than null, so readers can iterate without a
            // null check.
            this.memberTasks = MemberTask.emptyArray();
            this.needClaimRewards = false;
            this.reward = null;
            this.remainingTime = 0;
            this.userQuantity = 0;
            // A value of -1 marks the cached size as stale, so the next size query recomputes it.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // If the fixer is set and returns a non-null result, nothing is written here.
            // Otherwise the fields are written in field-number order.
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.memberTasks != null && this.memberTasks.length > 0) {
                    for (int i = 0; i < this.memberTasks.length; i++) {
                        MemberTask element = this.memberTasks[i];
                        // Null entries are skipped, so they disappear on a round trip. The parsed
                        // array can be shorter than the one written.
                        if (element != null) {
                            output.writeMessage(2, element);
                        }
                    }
                }
                // Default values (false, 0, null) are never written and read back as the cleared
                // defaults. computeSerializedSize must skip exactly the same fields or the cached
                // size will not match the bytes written.
                if (this.needClaimRewards) {
                    output.writeBool(3, this.needClaimRewards);
                }
                if (this.reward != null) {
                    output.writeMessage(4, this.reward);
                }
                if (this.remainingTime != 0) {
                    // Written as a plain varint, so any negative value takes 10 bytes. 300 takes 2
                    // bytes plus 1 for the tag.
                    output.writeInt64(5, this.remainingTime);
                }
                if (this.userQuantity != 0) {
                    // A negative int32 is sign-extended and also takes 10 bytes plus the tag.
                    output.writeInt32(6, this.userQuantity);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // Starts from the base class's contribution, matching the super.writeTo call at the
            // end of writeTo.
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.memberTasks != null && this.memberTasks.length > 0) {
                for (int i = 0; i < this.memberTasks.length; i++) {
                    MemberTask element = this.memberTasks[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.needClaimRewards) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.needClaimRewards);
            }
            if (this.reward != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.reward);
            }
            if (this.remainingTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.remainingTime);
            }
            if (this.userQuantity != 0) {
                // Mirrors the final condition in writeTo. Each added term pairs with exactly one
                // write call.
                return size + CodedOutputByteBufferNano.computeInt32Size(6, this.userQuantity);
            }
            return size;
        }

        @Override
        public GetMemberTasksResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTasksResponse;", this, new Object[]{input});
                if (fix != null) {
                    return (GetMemberTasksResponse) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                // A tag of 0 means the input is exhausted.
                if (tag == 0) {
                    return this;
                }
                // Each tag is the field number shifted left by 3 plus the wire type. So 10 is
                // field 1 length-delimited, 18 field 2, 24 field 3 varint, 34 field 4
                // length-delimited, 40 field 5 varint and 48 field 6 varint. Changing a field's
                // number or type means changing its tag here and its number in writeTo.
                if (tag == 10) {
                    // If field 1 appears more than once, later copies merge into the same object
                    // instead of replacing it.
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    // Counts how many field-2 entries follow back to back (each under tag 18)
                    // without consuming them, so the array is resized once per run rather than
                    // once per element. With 3 tasks already held and a run of 2, the new array
                    // has 5 slots.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Earlier entries are kept and the run is appended after them. A null array
                    // counts as zero existing entries.
                    int i = this.memberTasks == null ? 0 : this.memberTasks.length;
                    MemberTask[] newArray = new MemberTask[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.memberTasks, 0, newArray, 0, i);
                    }
                    // Every element but the last is read and then the next tag is consumed. The
                    // count above guarantees that tag is another 18.
                    while (i < newArray.length - 1) {
                        newArray[i] = new MemberTask();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The last element of the run is read without consuming the tag after it, so
                    // the outer loop's readTag sees whatever follows the run.
                    newArray[i] = new MemberTask();
                    input.readMessage(newArray[i]);
                    this.memberTasks = newArray;
                } else if (tag == 24) {
                    // For scalar fields the last occurrence in the input wins.
                    this.needClaimRewards = input.readBool();
                } else if (tag == 34) {
                    if (this.reward == null) {
                        this.reward = new Reward();
                    }
                    input.readMessage(this.reward);
                } else if (tag == 40) {
                    this.remainingTime = input.readInt64();
                } else if (tag == 48) {
                    this.userQuantity = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetMemberTasksResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTasksResponse;", null, new Object[]{data});
                if (fix != null) {
                    return (GetMemberTasksResponse) fix.value;
                }
            }
            // Parses the whole array into a fresh instance. Malformed bytes surface as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GetMemberTasksResponse(), data);
        }

        public static GetMemberTasksResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTasksResponse;", null, new Object[]{input});
                if (fix != null) {
                    return (GetMemberTasksResponse) fix.value;
                }
            }
            // Reads until the input ends or an end-group tag stops the merge.
            return new GetMemberTasksResponse().mergeFrom(input);
        }
    }

    /**
     * task definition
     */
    final class MemberTask extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile MemberTask[] _emptyArray;
        // field 1
        public Reward reward;
        // field 2
        public boolean finished;
        // field 3
        public String schema;
        // field 4
        public String schemaTitle;
        // field 5
        public String title;
        // field 6
        public int taskType;

        public static MemberTask[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$MemberTask;", null, new Object[0]);
                if (fix != null) {
                    return (MemberTask[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MemberTask[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MemberTask() {
            clear();
        }

        public MemberTask clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$MemberTask;", this, new Object[0]);
                if (fix != null) {
                    return (MemberTask) fix.value;
                }
            }
            this.reward = null;
            this.finished = false;
            // Strings default to "" rather than null, which the equals checks in writeTo rely on.
            this.schema = "";
            this.schemaTitle = "";
            this.title = "";
            this.taskType = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.reward != null) {
                    output.writeMessage(1, this.reward);
                }
                if (this.finished) {
                    output.writeBool(2, this.finished);
                }
                // schema, schemaTitle and title must be non-null when serialising. clear() sets
                // them to "", and an empty string is not sent.
                if (!this.schema.equals("")) {
                    output.writeString(3, this.schema);
                }
                if (!this.schemaTitle.equals("")) {
                    output.writeString(4, this.schemaTitle);
                }
                if (!this.title.equals("")) {
                    output.writeString(5, this.title);
                }
                if (this.taskType != 0) {
                    output.writeInt32(6, this.taskType);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.reward != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.reward);
            }
            if (this.finished) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.finished);
            }
            // Same empty-string rule as writeTo, so the computed size matches the bytes written.
            if (!this.schema.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.schema);
            }
            if (!this.schemaTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.schemaTitle);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
            }
            if (this.taskType != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(6, this.taskType);
            }
            return size;
        }

        @Override
        public MemberTask mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$MemberTask;", this, new Object[]{input});
                if (fix != null) {
                    return (MemberTask) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags here are 10 for the reward message, 16 for the bool, 26, 34 and 42 for the
                // three strings, and 48 for the int32 task type.
                if (tag == 10) {
                    if (this.reward == null) {
                        this.reward = new Reward();
                    }
                    input.readMessage(this.reward);
                } else if (tag == 16) {
                    this.finished = input.readBool();
                } else if (tag == 26) {
                    // Reading a string replaces the previous value, so the last occurrence wins.
                    this.schema = input.readString();
                } else if (tag == 34) {
                    this.schemaTitle = input.readString();
                } else if (tag == 42) {
                    this.title = input.readString();
                } else if (tag == 48) {
                    this.taskType = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static MemberTask parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$MemberTask;", null, new Object[]{data});
                if (fix != null) {
                    return (MemberTask) fix.value;
                }
            }
            return MessageNano.mergeFrom(new MemberTask(), data);
        }

        public static MemberTask parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$MemberTask;", null, new Object[]{input});
                if (fix != null) {
                    return (MemberTask) fix.value;
                }
            }
            return new MemberTask().mergeFrom(input);
        }
    }

    /**
     * response to finishing a sharing, with its reward
     */
    final class FinishSharingResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile FinishSharingResponse[] _emptyArray;
        // field 1
        public Common.BaseResponse baseResp;
        // field 2
        public Reward reward;

        public static FinishSharingResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$FinishSharingResponse;", null, new Object[0]);
                if (fix != null) {
                    return (FinishSharingResponse[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FinishSharingResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FinishSharingResponse() {
            clear();
        }

        public FinishSharingResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$FinishSharingResponse;", this, new Object[0]);
                if (fix != null) {
                    return (FinishSharingResponse) fix.value;
                }
            }
            this.baseResp = null;
            this.reward = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.reward != null) {
                    output.writeMessage(2, this.reward);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.reward != null) {
                // Mirrors the last condition in writeTo.
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.reward);
            }
            return size;
        }

        @Override
        public FinishSharingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FinishSharingResponse;", this, new Object[]{input});
                if (fix != null) {
                    return (FinishSharingResponse) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Both fields are single messages, under tags 10 and 18. A repeated occurrence of
                // either merges into the object already held.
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

        public static FinishSharingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$FinishSharingResponse;", null, new Object[]{data});
                if (fix != null) {
                    return (FinishSharingResponse) fix.value;
                }
            }
            return MessageNano.mergeFrom(new FinishSharingResponse(), data);
        }

        public static FinishSharingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FinishSharingResponse;", null, new Object[]{input});
                if (fix != null) {
                    return (FinishSharingResponse) fix.value;
                }
            }
            return new FinishSharingResponse().mergeFrom(input);
        }
    }
}
