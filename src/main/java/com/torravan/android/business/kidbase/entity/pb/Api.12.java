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
    /**
     * Message holding only a BaseResponse under field 1. It is built, sized, written and parsed
     * through the MessageNano contract.
     */
    final class AddForbiddenResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile AddForbiddenResponse[] _emptyArray;
        public Common.BaseResponse baseResp;

        public static AddForbiddenResponse[] emptyArray() {
            // When a fixer is installed and returns a non-null result, that result is used and the
            // body below is skipped. The name and descriptor passed identify this method, so they
            // must match its signature exactly.
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$AddForbiddenResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (AddForbiddenResponse[]) result.value;
                }
            }
            // Double-checked lazy init. The volatile field lets readers outside the lock see a
            // fully built array, and every caller gets the same shared zero-length instance.
            if (_emptyArray == null) {
                // The lock is InternalNano's shared lazy-init lock rather than one owned by this
                // class.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddForbiddenResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AddForbiddenResponse() {
            // The constructor goes through clear(), so a new message and a cleared one start from
            // the same defaults.
            clear();
        }

        public AddForbiddenResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$AddForbiddenResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (AddForbiddenResponse) result.value;
                }
            }
            this.baseResp = null;
            // -1 marks the cached size as stale, so the next size query recomputes it after the
            // fields have been reset.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // Any non-null fixer result counts as having written the output, so nothing below
            // runs.
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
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
            // The fields of this class are added on top of whatever the superclass counts,
            // mirroring the super.writeTo call at the end of writeTo.
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        @Override
        public AddForbiddenResponse mergeFrom(CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddForbiddenResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (AddForbiddenResponse) result.value;
                }
            }
            // Reads tag by tag until end of input. Fields that are already set are overwritten or
            // merged, never cleared first.
            while (true) {
                int tag = input.readTag();
                // A tag of 0 marks the end of the input, which ends the merge.
                if (tag != 0) {
                    switch (tag) {
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-prefixed
                        // embedded message. When the field appears more than once, each copy is
                        // merged into the same BaseResponse rather than replacing it.
                        case 10:
                            if (this.baseResp == null) {
                                this.baseResp = new Common.BaseResponse();
                            }
                            input.readMessage(this.baseResp);
                            break;
                        default:
                            // Unknown tags are skipped so that newer senders can add fields. A
                            // false result ends parsing here, and the fields read so far are
                            // returned.
                            if (WireFormatNano.parseUnknownField(input, tag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                } else {
                    return this;
                }
            }
        }

        public static AddForbiddenResponse parseFrom(byte[] data) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddForbiddenResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (AddForbiddenResponse) result.value;
                }
            }
            // Parses into a new instance, so the result never shares state with an earlier
            // message.
            return mergeFrom(new AddForbiddenResponse(), data);
        }

        public static AddForbiddenResponse parseFrom(CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddForbiddenResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (AddForbiddenResponse) result.value;
                }
            }
            // Reads from the input's current position until end of input or until a tag that
            // parseUnknownField rejects.
            return new AddForbiddenResponse().mergeFrom(input);
        }
    }

    /**
     * Message holding a BaseResponse (field 1), a repeated ForbiddenItem list (field 2) and Paging
     * (field 3).
     */
    final class GetForbiddenResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetForbiddenResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public ForbiddenItem[] forbiddenList;
        public Paging paging;

        public static GetForbiddenResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetForbiddenResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (GetForbiddenResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetForbiddenResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetForbiddenResponse() {
            clear();
        }

        public GetForbiddenResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetForbiddenResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (GetForbiddenResponse) result.value;
                }
            }
            this.baseResp = null;
            // Reset to the shared empty array rather than null. The null checks elsewhere still
            // apply because the field is public and can be assigned null.
            this.forbiddenList = ForbiddenItem.emptyArray();
            this.paging = null;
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
            // Null elements are skipped here and in computeSerializedSize alike, so the size and
            // the written bytes stay in agreement.
            if (this.forbiddenList != null && this.forbiddenList.length > 0) {
                for (int i = 0; i < this.forbiddenList.length; i++) {
                    ForbiddenItem element = this.forbiddenList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Fields are written in ascending field-number order: 1, then 2, then 3.
            if (this.paging != null) {
                output.writeMessage(3, this.paging);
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
            // Counts each non-null element under field 2 exactly as writeTo emits it. The null
            // test must stay identical in both methods.
            if (this.forbiddenList != null && this.forbiddenList.length > 0) {
                for (int i = 0; i < this.forbiddenList.length; i++) {
                    ForbiddenItem element = this.forbiddenList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            // Paging is the last field counted, so returning early here leaves the total
            // unchanged.
            if (this.paging != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.paging);
            }
            return size;
        }

        @Override
        public GetForbiddenResponse mergeFrom(CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetForbiddenResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (GetForbiddenResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    switch (tag) {
                        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), so each tag carries one
                        // length-delimited ForbiddenItem.
                        case 10:
                            if (this.baseResp == null) {
                                this.baseResp = new Common.BaseResponse();
                            }
                            input.readMessage(this.baseResp);
                            break;
                        case 18:
                            // Counts how many field-2 entries follow back to back, starting with
                            // the one whose tag was just read, and leaves the input position
                            // unchanged. For example, with 2 items already held and 3 consecutive
                            // tag-18 entries, the new array gets 2 + 3 = 5 slots.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            // Existing items are kept and the new ones are appended after them, so
                            // merging the same bytes twice doubles the list instead of replacing
                            // it.
                            int i = this.forbiddenList == null ? 0 : this.forbiddenList.length;
                            ForbiddenItem[] newArray = new ForbiddenItem[(arrayLength + i)];
                            if (i != 0) {
                                System.arraycopy(this.forbiddenList, 0, newArray, 0, i);
                            }
                            // Every slot but the last one reads a message and then consumes the
                            // next tag. Because of how the entries were counted, that tag is
                            // always another 18.
                            while (i < newArray.length - 1) {
                                newArray[i] = new ForbiddenItem();
                                input.readMessage(newArray[i]);
                                input.readTag();
                                i++;
                            }
                            // The last entry is read without consuming the tag after it. The outer
                            // loop reads that tag itself, so the field that follows is not
                            // skipped.
                            newArray[i] = new ForbiddenItem();
                            input.readMessage(newArray[i]);
                            this.forbiddenList = newArray;
                            break;
                        case 26:
                            // Like baseResp, an existing Paging is merged into rather than
                            // replaced.
                            if (this.paging == null) {
                                this.paging = new Paging();
                            }
                            input.readMessage(this.paging);
                            break;
                        default:
                            if (WireFormatNano.parseUnknownField(input, tag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                } else {
                    return this;
                }
            }
        }

        public static GetForbiddenResponse parseFrom(byte[] data) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetForbiddenResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (GetForbiddenResponse) result.value;
                }
            }
            return mergeFrom(new GetForbiddenResponse(), data);
        }

        public static GetForbiddenResponse parseFrom(CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetForbiddenResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (GetForbiddenResponse) result.value;
                }
            }
            return new GetForbiddenResponse().mergeFrom(input);
        }
    }

    /**
     * Message holding only a BaseResponse under field 1, with the same layout as
     * AddForbiddenResponse.
     */
    final class DeleteForbiddenResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile DeleteForbiddenResponse[] _emptyArray;
        public Common.BaseResponse baseResp;

        public static DeleteForbiddenResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteForbiddenResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (DeleteForbiddenResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteForbiddenResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeleteForbiddenResponse() {
            clear();
        }

        public DeleteForbiddenResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteForbiddenResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (DeleteForbiddenResponse) result.value;
                }
            }
            this.baseResp = null;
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
            return size;
        }

        @Override
        public DeleteForbiddenResponse mergeFrom(CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteForbiddenResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (DeleteForbiddenResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    switch (tag) {
                        case 10:
                            if (this.baseResp == null) {
                                this.baseResp = new Common.BaseResponse();
                            }
                            input.readMessage(this.baseResp);
                            break;
                        default:
                            if (WireFormatNano.parseUnknownField(input, tag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                } else {
                    return this;
                }
            }
        }

        public static DeleteForbiddenResponse parseFrom(byte[] data) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteForbiddenResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (DeleteForbiddenResponse) result.value;
                }
            }
            return mergeFrom(new DeleteForbiddenResponse(), data);
        }

        public static DeleteForbiddenResponse parseFrom(CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteForbiddenResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (DeleteForbiddenResponse) result.value;
                }
            }
            return new DeleteForbiddenResponse().mergeFrom(input);
        }
    }

    /**
     * Message holding one int64, timeLimit, under field 1.
     */
    final class SettingItem extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile SettingItem[] _emptyArray;
        public long timeLimit;

        public static SettingItem[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SettingItem;", null,
                        new Object[0]);
                if (result != null) {
                    return (SettingItem[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SettingItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SettingItem() {
            clear();
        }

        public SettingItem clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$SettingItem;", this,
                        new Object[0]);
                if (result != null) {
                    return (SettingItem) result.value;
                }
            }
            // Zero is also the value that writeTo omits, so a cleared item serializes to no field
            // bytes.
            this.timeLimit = 0;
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
            // Zero is never written, so a zero value and a missing field parse back the same way.
            // A value of 5 costs 2 bytes: one tag byte and one varint byte. Any negative value
            // takes a 10-byte varint, so 11 bytes in all.
            if (this.timeLimit != 0) {
                output.writeInt64(1, this.timeLimit);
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
            // This check has to match the one in writeTo. Otherwise the size reported for an
            // enclosing message would not match the bytes actually written.
            if (this.timeLimit != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timeLimit);
            }
            return size;
        }

        @Override
        public SettingItem mergeFrom(CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SettingItem;",
                        this, new Object[]{input});
                if (result != null) {
                    return (SettingItem) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    switch (tag) {
                        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint.
                        case 8:
                            // A later occurrence of field 1 replaces an earlier one, so the last
                            // value in the input wins.
                            this.timeLimit = input.readInt64();
                            break;
                        default:
                            if (WireFormatNano.parseUnknownField(input, tag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                } else {
                    return this;
                }
            }
        }

        public static SettingItem parseFrom(byte[] data) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SettingItem;", null,
                        new Object[]{data});
                if (result != null) {
                    return (SettingItem) result.value;
                }
            }
            return mergeFrom(new SettingItem(), data);
        }

        public static SettingItem parseFrom(CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SettingItem;",
                        null, new Object[]{input});
                if (result != null) {
                    return (SettingItem) result.value;
                }
            }
            return new SettingItem().mergeFrom(input);
        }
    }
}
