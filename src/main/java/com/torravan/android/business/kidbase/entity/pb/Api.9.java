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
     * Response message with fields 1 to 10. Scalars equal to 0 and null array entries are left off
     * the wire, so a reader that starts from clear() sees the same defaults.
     */
    final class GetViewReportResponse extends MessageNano{
        // Hot-fix hook: when set, each method first offers the call to the patch.
        private static volatile IFixer __fixer_ly06__;
        /**
         * Volatile so the double-checked lazy init in emptyArray() never hands another thread a
         * half-published reference.
         */
        private static volatile GetViewReportResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public Ability[] commonAbilities;
        public Ability[] englishAbilities;
        public long dailyWatchTime;
        public long dailyEnWatchTime;
        public long weeklyWatchTime;
        public long weeklyEnWatchTime;
        public DailyWatchTime[] latestDaysWatchTime;
        public Cell[] favoriteCells;
        public Cell[] recommendedCells;

        public GetViewReportResponse() {
            this.clear();
        }

        /**
         * Returns one shared zero-length array, created at most once under the library's lazy-init
         * lock. Sharing is fine because a zero-length array has no slots to change. A non-null
         * fixer result replaces the whole method.
         */
        public static GetViewReportResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse;", null,
                        new Object[0]);
                if(result != null) {
                    return (GetViewReportResponse[]) result.value;
                }
            }
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new GetViewReportResponse[0];
                    }
                }
            }

            return _emptyArray;
        }

        /**
         * Resets every field to its wire default. Repeated fields get the shared empty arrays
         * rather than null, so callers can read .length without a null check. Both the constructor
         * and reuse of an instance rely on this.
         */
        public GetViewReportResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse;", this,
                        new Object[0]);
                if(result != null) {
                    return (GetViewReportResponse) result.value;
                }
            }
            this.baseResp = null;
            this.commonAbilities = Ability.emptyArray();
            this.englishAbilities = Ability.emptyArray();
            this.dailyWatchTime = 0L;
            this.dailyEnWatchTime = 0L;
            this.weeklyWatchTime = 0L;
            this.weeklyEnWatchTime = 0L;
            this.latestDaysWatchTime = DailyWatchTime.emptyArray();
            this.favoriteCells = Cell.emptyArray();
            this.recommendedCells = Cell.emptyArray();
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // instead of trusting a value from before the reset.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order. The skip rules here must match
         * computeSerializedSize exactly. writeMessage prefixes each nested message with its
         * computed length, so any mismatch corrupts the bytes that follow.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // A non-null fixer result means the patch has already written the output, so nothing
            // more is written here. A null result falls through to the normal path.
            if(fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if(this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }

            int i;
            Ability element;
            // Each non-null element goes out as its own field-2 record. Null slots are skipped
            // here and in the size count alike, so an array of 3 with one null writes 2 records.
            if(this.commonAbilities != null && this.commonAbilities.length > 0) {
                for(i = 0; i < this.commonAbilities.length; ++i) {
                    element = this.commonAbilities[i];
                    if(element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }

            if(this.englishAbilities != null && this.englishAbilities.length > 0) {
                for(i = 0; i < this.englishAbilities.length; ++i) {
                    element = this.englishAbilities[i];
                    if(element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }

            // Zero counts as absent and is not written. A reader that starts from clear() already
            // holds 0, so the value survives a round trip. For example, 3600 costs 1 tag byte plus
            // 2 varint bytes, 3 bytes in all.
            if(this.dailyWatchTime != 0L) {
                output.writeInt64(4, this.dailyWatchTime);
            }

            if(this.dailyEnWatchTime != 0L) {
                output.writeInt64(5, this.dailyEnWatchTime);
            }

            if(this.weeklyWatchTime != 0L) {
                output.writeInt64(6, this.weeklyWatchTime);
            }

            if(this.weeklyEnWatchTime != 0L) {
                output.writeInt64(7, this.weeklyEnWatchTime);
            }

            DailyWatchTime element1;
            if(this.latestDaysWatchTime != null && this.latestDaysWatchTime.length > 0) {
                for(i = 0; i < this.latestDaysWatchTime.length; ++i) {
                    element1 = this.latestDaysWatchTime[i];
                    if(element1 != null) {
                        output.writeMessage(8, element1);
                    }
                }
            }

            Cell element2;
            if(this.favoriteCells != null && this.favoriteCells.length > 0) {
                for(i = 0; i < this.favoriteCells.length; ++i) {
                    element2 = this.favoriteCells[i];
                    if(element2 != null) {
                        output.writeMessage(9, element2);
                    }
                }
            }

            if(this.recommendedCells != null && this.recommendedCells.length > 0) {
                for(i = 0; i < this.recommendedCells.length; ++i) {
                    element2 = this.recommendedCells[i];
                    if(element2 != null) {
                        output.writeMessage(10, element2);
                    }
                }
            }

            // Called after the declared fields so any base-class output follows them.
            super.writeTo(output);
        }

        /**
         * Must include and skip exactly what writeTo does, field by field and element by element.
         * Otherwise the length prefix written for this message will not match its body.
         */
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if(result != null) {
                    return (Integer) result.value;
                }
            }
            // Starts from the base-class size so the total covers everything writeTo emits,
            // including super.writeTo.
            int size = super.computeSerializedSize();
            if(this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }

            int i;
            Ability element;
            if(this.commonAbilities != null && this.commonAbilities.length > 0) {
                for(i = 0; i < this.commonAbilities.length; ++i) {
                    element = this.commonAbilities[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }

            if(this.englishAbilities != null && this.englishAbilities.length > 0) {
                for(i = 0; i < this.englishAbilities.length; ++i) {
                    element = this.englishAbilities[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }

            if(this.dailyWatchTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.dailyWatchTime);
            }

            if(this.dailyEnWatchTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.dailyEnWatchTime);
            }

            if(this.weeklyWatchTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.weeklyWatchTime);
            }

            if(this.weeklyEnWatchTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.weeklyEnWatchTime);
            }

            DailyWatchTime element1;
            if(this.latestDaysWatchTime != null && this.latestDaysWatchTime.length > 0) {
                for(i = 0; i < this.latestDaysWatchTime.length; ++i) {
                    element1 = this.latestDaysWatchTime[i];
                    if(element1 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element1);
                    }
                }
            }

            Cell element2;
            if(this.favoriteCells != null && this.favoriteCells.length > 0) {
                for(i = 0; i < this.favoriteCells.length; ++i) {
                    element2 = this.favoriteCells[i];
                    if(element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element2);
                    }
                }
            }

            if(this.recommendedCells != null && this.recommendedCells.length > 0) {
                for(i = 0; i < this.recommendedCells.length; ++i) {
                    element2 = this.recommendedCells[i];
                    if(element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element2);
                    }
                }
            }

            return size;
        }

    }

    /**
     * Message with field 1 (memberType, int32) and field 2 (expiredAt, int64). Both are omitted
     * from the wire when 0.
     */
    final class Member extends MessageNano{
        private static volatile IFixer __fixer_ly06__;
        private static volatile Member[] _emptyArray;
        public int memberType;
        public long expiredAt;

        public Member() {
            this.clear();
        }

        public static Member[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Member;", null, new Object[0]);
                if(result != null) {
                    return (Member[]) result.value;
                }
            }
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new Member[0];
                    }
                }
            }

            return _emptyArray;
        }

        public Member clear() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Member;", this, new Object[0]);
                if(result != null) {
                    return (Member) result.value;
                }
            }
            this.memberType = 0;
            this.expiredAt = 0L;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // writeInt32 sign-extends, so a negative memberType would take 10 bytes. 11 takes 1
            // tag byte plus 1 value byte, 2 bytes in all.
            if(this.memberType != 0) {
                output.writeInt32(1, this.memberType);
            }

            if(this.expiredAt != 0L) {
                // For example, 1,000,000,000 needs a 5-byte varint plus a 1-byte tag, so
                // computeInt64Size returns 6.
                output.writeInt64(2, this.expiredAt);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if(result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if(this.memberType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.memberType);
            }

            if(this.expiredAt != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.expiredAt);
            }

            return size;
        }

        /**
         * Reads tags until readTag() returns 0 at the end of input. Each tag is (field << 3) |
         * wire type, so 8 is field 1 as a varint and 16 is field 2 as a varint. Fields present in
         * the input overwrite current values; absent ones keep them.
         */
        public Member mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Member;",
                        this, new Object[]{input});
                if(result != null) {
                    return (Member) result.value;
                }
            }
            int tag;
            while((tag = input.readTag()) != 0) {
                int value;
                switch(tag) {
                    case 8:
                        value = input.readInt32();
                        // Values outside the known member types are ignored.
                        switch(value) {
                            // Because 0 is in the accepted set, an explicit 0 on the wire resets
                            // memberType. An unlisted value leaves the previous memberType in
                            // place rather than clearing it. Case 11 falling into default only
                            // reaches the break.
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 11:
                                this.memberType = value;
                            default:
                                break;
                        }
                        break;
                    case 16:
                        // No range check is applied. If the field appears twice, the last
                        // occurrence wins.
                        this.expiredAt = input.readInt64();
                        break;
                    default:
                        // Skips any field this class does not know, so newer senders stay
                        // readable. A false return, which comes at an end-group tag, stops the
                        // parse and keeps the fields read so far.
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }

            return this;
        }

        /**
         * Always parses into a fresh instance, so no prior state leaks in. Malformed or truncated
         * bytes raise InvalidProtocolBufferNanoException.
         */
        public static Member parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Member;", null,
                        new Object[]{data});
                if(result != null) {
                    return (Member) result.value;
                }
            }
            return MessageNano.mergeFrom(new Member(), data);
        }

        /**
         * Consumes the stream until its end or an end-group tag. A caller reading an embedded
         * message has to bound the input first.
         */
        public static Member parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Member;",
                        null, new Object[]{input});
                if(result != null) {
                    return (Member) result.value;
                }
            }
            return (new Member()).mergeFrom(input);
        }
    }

    /**
     * Wrapper carrying only field 2 (member). Field 1 is neither written nor read, and arrives
     * through the unknown-field path if present.
     */
    final class User extends MessageNano{
        private static volatile IFixer __fixer_ly06__;
        private static volatile User[] _emptyArray;
        public Member member;

        public User() {
            this.clear();
        }

        public static User[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$User;", null, new Object[0]);
                if(result != null) {
                    return (User[]) result.value;
                }
            }
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new User[0];
                    }
                }
            }

            return _emptyArray;
        }

        public User clear() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$User;", this, new Object[0]);
                if(result != null) {
                    return (User) result.value;
                }
            }
            this.member = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // Field number 2 here must stay paired with tag 18 in mergeFrom, or a round trip
            // silently drops member.
            if(this.member != null) {
                output.writeMessage(2, this.member);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if(result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if(this.member != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.member);
            }

            return size;
        }

        public User mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$User;",
                        this, new Object[]{input});
                if(result != null) {
                    return (User) result.value;
                }
            }
            int tag;
            while((tag = input.readTag()) != 0) {
                switch(tag) {
                    // 18 is field 2, length-delimited. An existing member is reused, so a second
                    // occurrence merges into the first rather than replacing it. An unlisted
                    // memberType in the second occurrence keeps the first one's value.
                    case 18:
                        if(this.member == null) {
                            this.member = new Member();
                        }

                        input.readMessage(this.member);
                        break;
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }

            return this;
        }

        public static User parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$User;", null, new Object[]{data});
                if(result != null) {
                    return (User) result.value;
                }
            }
            return MessageNano.mergeFrom(new User(), data);
        }

        public static User parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$User;",
                        null, new Object[]{input});
                if(result != null) {
                    return (User) result.value;
                }
            }
            return (new User()).mergeFrom(input);
        }
    }

    /**
     * Response with baseResp (1), user (2), memberSchema (3) and memberSchemaTitle (4). Null
     * messages and empty strings are omitted from the wire.
     */
    final class GetUserResponse extends MessageNano{
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetUserResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public User user;
        public String memberSchema;
        public String memberSchemaTitle;

        public GetUserResponse() {
            this.clear();
        }

        public static GetUserResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserResponse;", null,
                        new Object[0]);
                if(result != null) {
                    return (GetUserResponse[]) result.value;
                }
            }
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new GetUserResponse[0];
                    }
                }
            }

            return _emptyArray;
        }

        public GetUserResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserResponse;", this,
                        new Object[0]);
                if(result != null) {
                    return (GetUserResponse) result.value;
                }
            }
            this.baseResp = null;
            this.user = null;
            // The string fields must never be null. writeTo and computeSerializedSize call equals
            // on them, and a null would throw NullPointerException. readString supplies non-null
            // values.
            this.memberSchema = "";
            this.memberSchemaTitle = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if(this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }

            if(this.user != null) {
                output.writeMessage(2, this.user);
            }

            // An empty string is treated as absent, matching the "" that clear() leaves for a
            // reader.
            if(!this.memberSchema.equals("")) {
                output.writeString(3, this.memberSchema);
            }

            if(!this.memberSchemaTitle.equals("")) {
                output.writeString(4, this.memberSchemaTitle);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if(result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if(this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }

            if(this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.user);
            }

            if(!this.memberSchema.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.memberSchema);
            }

            if(!this.memberSchemaTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.memberSchemaTitle);
            }

            return size;
        }

        public GetUserResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserResponse;",
                        this, new Object[]{input});
                if(result != null) {
                    return (GetUserResponse) result.value;
                }
            }
            int tag;
            while((tag = input.readTag()) != 0) {
                switch(tag) {
                    // 10 is field 1, length-delimited. As with user, an existing baseResp is
                    // merged into rather than replaced.
                    case 10:
                        if(this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }

                        input.readMessage(this.baseResp);
                        break;
                    case 18:
                        if(this.user == null) {
                            this.user = new User();
                        }

                        input.readMessage(this.user);
                        break;
                    // 26 is field 3 and 34 is field 4, both length-delimited strings. A repeated
                    // occurrence replaces the earlier value.
                    case 26:
                        this.memberSchema = input.readString();
                        break;
                    case 34:
                        this.memberSchemaTitle = input.readString();
                        break;
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }

            return this;
        }

        public static GetUserResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserResponse;", null,
                        new Object[]{data});
                if(result != null) {
                    return (GetUserResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new GetUserResponse(), data);
        }

        public static GetUserResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserResponse;",
                        null, new Object[]{input});
                if(result != null) {
                    return (GetUserResponse) result.value;
                }
            }
            return (new GetUserResponse()).mergeFrom(input);
        }
    }

}
