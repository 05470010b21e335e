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
     * Response holding a base response in field 1 and the start-up settings in field 2. Either may
     * be null when absent from the input.
     */
    final class GetConfigResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;

        private static volatile GetConfigResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public StartUpConfig startUpConfig;

        public static GetConfigResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            // Only a non-null FixerResult replaces the normal body. A null result falls through to
            // the generated code below.
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetConfigResponse;", null, new Object[0]);
                if (fix != null) {
                    return (GetConfigResponse[]) fix.value;
                }
            }
            // Double-checked lazy init: the volatile field lets the unlocked first check see a
            // fully built array. The shared lock keeps the array to one instance per class.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        // A zero-length array has no state to change, so one instance is shared by
                        // all callers.
                        _emptyArray = new GetConfigResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetConfigResponse() {
            // Puts every field at its default, so a new message and a cleared one look the same.
            clear();
        }

        public GetConfigResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetConfigResponse;", this, new Object[0]);
                if (fix != null) {
                    return (GetConfigResponse) fix.value;
                }
            }
            this.baseResp = null;
            this.startUpConfig = null;
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it after the fields were reset.
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // When a fixer is installed and returns a non-null result, that result stands in for
            // this method and nothing is written here. The same hook opens every method in these
            // classes.
            if (iFixer != null && iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) != null) {
                return;
            }
            if (this.baseResp != null) {
                // Fields are written in ascending field number. A null sub-message is left out
                // entirely rather than written as empty.
                codedOutputByteBufferNano.writeMessage(1, this.baseResp);
            }
            if (this.startUpConfig != null) {
                codedOutputByteBufferNano.writeMessage(2, this.startUpConfig);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            // Field sizes are added on top of the base size. Every field written in writeTo must
            // be counted here under the same null checks, or the length prefix written for this
            // message will be wrong.
            int computeSerializedSize = super.computeSerializedSize();
            if (this.baseResp != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.startUpConfig != null) {
                return computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(2, this.startUpConfig);
            }
            return computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GetConfigResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetConfigResponse;", this, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (GetConfigResponse) fix.value;
                }
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // A tag of 0 means the input is exhausted, which ends the message.
                if (readTag == 0) {
                    break;
                } else if (readTag != 10) {
                    if (readTag != 18) {
                        // Unknown fields are skipped so newer payloads still parse. A false return
                        // means an end-group tag was met, which closes this message.
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            break;
                        }
                    } else {
                        // An existing sub-message is merged into rather than replaced, so repeated
                        // occurrences of the field combine their contents.
                        if (this.startUpConfig == null) {
                            this.startUpConfig = new StartUpConfig();
                        }
                        codedInputByteBufferNano.readMessage(this.startUpConfig);
                    }
                } else {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    codedInputByteBufferNano.readMessage(this.baseResp);
                }
            }
            return this;
        }

        public static GetConfigResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetConfigResponse;", null, new Object[]{bytes});
                if (fix != null) {
                    return (GetConfigResponse) fix.value;
                }
            }
            // Always starts from a fresh instance. Unlike calling mergeFrom on an existing
            // message, no earlier field values carry over.
            return MessageNano.mergeFrom(new GetConfigResponse(), bytes);
        }

        public static GetConfigResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetConfigResponse;", null, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (GetConfigResponse) fix.value;
                }
            }
            // Reads until the end of input or an end-group tag, so the stream should hold just
            // this one message.
            return new GetConfigResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Start-up settings carrying a single boolean in field 1.
     */
    final class StartUpConfig extends MessageNano {
        private static volatile IFixer __fixer_ly06__;

        private static volatile StartUpConfig[] _emptyArray;
        public boolean childInfoPopup;

        public static StartUpConfig[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$StartUpConfig;", null, new Object[0]);
                if (fix != null) {
                    return (StartUpConfig[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartUpConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StartUpConfig() {
            clear();
        }

        public StartUpConfig clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$StartUpConfig;", this, new Object[0]);
                if (fix != null) {
                    return (StartUpConfig) fix.value;
                }
            }
            this.childInfoPopup = false;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) != null) {
                return;
            }
            // False is the default and is never written. A reader that finds no field 1 leaves
            // childInfoPopup false after clear(), so both cases read the same.
            if (this.childInfoPopup) {
                codedOutputByteBufferNano.writeBool(1, this.childInfoPopup);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int computeSerializedSize = super.computeSerializedSize();
            // Must skip false exactly as writeTo does, because the cached size has to match the
            // bytes written. True costs 2 bytes: one for tag 8 and one for the value.
            if (this.childInfoPopup) {
                return computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(1, this.childInfoPopup);
            }
            return computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public StartUpConfig mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$StartUpConfig;", this, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (StartUpConfig) fix.value;
                }
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    break;
                } else if (readTag != 8) {
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                } else {
                    this.childInfoPopup = codedInputByteBufferNano.readBool();
                }
            }
            return this;
        }

        public static StartUpConfig parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$StartUpConfig;", null, new Object[]{bytes});
                if (fix != null) {
                    return (StartUpConfig) fix.value;
                }
            }
            return MessageNano.mergeFrom(new StartUpConfig(), bytes);
        }

        public static StartUpConfig parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$StartUpConfig;", null, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (StartUpConfig) fix.value;
                }
            }
            return new StartUpConfig().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Response holding a base response in field 1 and any number of rewards in repeated field 2.
     */
    final class GetMemberTaskConfigResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;

        private static volatile GetMemberTaskConfigResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public Reward[] rewards;

        public static GetMemberTaskConfigResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTaskConfigResponse;", null, new Object[0]);
                if (fix != null) {
                    return (GetMemberTaskConfigResponse[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMemberTaskConfigResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetMemberTaskConfigResponse() {
            clear();
        }

        public GetMemberTaskConfigResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTaskConfigResponse;", this, new Object[0]);
                if (fix != null) {
                    return (GetMemberTaskConfigResponse) fix.value;
                }
            }
            this.baseResp = null;
            // Starts as the shared zero-length array rather than null, so readers can use
            // rewards.length directly. The field is public and may still be set to null, which
            // writeTo tolerates.
            this.rewards = Reward.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) != null) {
                return;
            }
            if (this.baseResp != null) {
                codedOutputByteBufferNano.writeMessage(1, this.baseResp);
            }
            // Null entries are skipped, so the count written can be smaller than rewards.length.
            // computeSerializedSize skips the same entries.
            if (this.rewards != null && this.rewards.length > 0) {
                for (Reward reward : this.rewards) {
                    if (reward != null) {
                        codedOutputByteBufferNano.writeMessage(2, reward);
                    }
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int computeSerializedSize = super.computeSerializedSize();
            if (this.baseResp != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.rewards != null && this.rewards.length > 0) {
                for (Reward reward : this.rewards) {
                    if (reward != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, reward);
                    }
                }
            }
            return computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GetMemberTaskConfigResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTaskConfigResponse;", this, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (GetMemberTaskConfigResponse) fix.value;
                }
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    break;
                } else if (readTag != 10) {
                    if (readTag != 18) {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            break;
                        }
                    } else {
                        // Counts how many tag-18 records follow in an unbroken run, starting with
                        // the one just read, then rewinds the input so they can be read here. The
                        // array is grown once per run instead of once per entry.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                        // New entries are appended after any rewards already present, so merging
                        // twice keeps both sets rather than replacing the first.
                        int index = this.rewards == null ? 0 : this.rewards.length;
                        Reward[] newRewards = new Reward[(repeatedFieldArrayLength + index)];
                        if (index != 0) {
                            System.arraycopy(this.rewards, 0, newRewards, 0, index);
                        }
                        // All entries except the last are read here. After each one, the next tag
                        // (always 18, since the run was counted) is consumed. The last entry is
                        // read after the loop without taking the next tag, so the outer loop's
                        // readTag sees whatever follows the run. With 2 rewards already held and a
                        // run of 3, the array has 5 slots: indices 2 and 3 are read in the loop
                        // and index 4 below.
                        while (index < newRewards.length - 1) {
                            newRewards[index] = new Reward();
                            codedInputByteBufferNano.readMessage(newRewards[index]);
                            codedInputByteBufferNano.readTag();
                            index++;
                        }
                        // The final entry of the run. At least one always exists, because this
                        // branch only runs after a tag-18 record was read.
                        newRewards[index] = new Reward();
                        codedInputByteBufferNano.readMessage(newRewards[index]);
                        this.rewards = newRewards;
                    }
                } else {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    codedInputByteBufferNano.readMessage(this.baseResp);
                }
            }
            return this;
        }

        public static GetMemberTaskConfigResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTaskConfigResponse;", null, new Object[]{bytes});
                if (fix != null) {
                    return (GetMemberTaskConfigResponse) fix.value;
                }
            }
            return MessageNano.mergeFrom(new GetMemberTaskConfigResponse(), bytes);
        }

        public static GetMemberTaskConfigResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTaskConfigResponse;", null, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (GetMemberTaskConfigResponse) fix.value;
                }
            }
            return new GetMemberTaskConfigResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

}
