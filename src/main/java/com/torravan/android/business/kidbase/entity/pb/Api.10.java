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
 * Holds the nano protobuf message classes for this API. Each message's field numbers are fixed by
 * the tag constants in its mergeFrom.
 */
public interface Api {

    /**
     * Response message. Its wire field numbers do not follow declaration order: baseResp=1,
     * commonAbilities=2, englishAbilities=3, the four watch times=4..7, latestDaysWatchTime=8,
     * favoriteCells=9, recommendedCells=10. Array fields stay null until their tag is read.
     */
    public static final class GetViewReportResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetViewReportResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public Cell[] favoriteCells;
        public Cell[] recommendedCells;
        public long dailyWatchTime;
        public long dailyEnWatchTime;
        public long weeklyWatchTime;
        public long weeklyEnWatchTime;
        public DailyWatchTime[] latestDaysWatchTime;
        public Ability[] commonAbilities;
        public Ability[] englishAbilities;

        public static GetViewReportResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            // When __fixer_ly06__ is set and fix returns a non-null result, its value is returned
            // and no parsing happens. The same guard opens every method below.
            return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse;", null, new Object[]{input})) == null) ? new GetViewReportResponse().mergeFrom(input) : (GetViewReportResponse) fix.value;
        }

        @Override
        public GetViewReportResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse;", this, new Object[]{input})) != null) {
                return (GetViewReportResponse) fix.value;
            }
            // Reads tags until 0 (end of input), overwriting scalars and appending to arrays, so
            // merging into a filled instance combines both.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 (1 << 3) with wire type 2, length-delimited.
                if (tag == 10) {
                    // A repeated field 1 merges into the existing baseResp instead of replacing
                    // it.
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    // Repeated fields append the run of consecutive entries with the same tag to the existing array
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    Ability[] abilityArr = this.commonAbilities;
                    // Example: 2 existing entries and a run of 3 tag-18 entries give a 5-slot
                    // array. Slots 0-1 are copied and slots 2-4 are read.
                    int length = abilityArr == null ? 0 : abilityArr.length;
                    Ability[] abilityArr2 = new Ability[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.commonAbilities, 0, abilityArr2, 0, length);
                    }
                    // Every entry but the last is followed by readTag, which consumes the next tag
                    // of the same run. The last entry is read without it, so the outer loop's
                    // readTag sees the following field.
                    while (length < abilityArr2.length - 1) {
                        abilityArr2[length] = new Ability();
                        input.readMessage(abilityArr2[length]);
                        input.readTag();
                        length++;
                    }
                    abilityArr2[length] = new Ability();
                    input.readMessage(abilityArr2[length]);
                    this.commonAbilities = abilityArr2;
                } else if (tag == 26) {
                    // Tag 26 is field 3, length-delimited. It is handled the same way as field 2.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    Ability[] abilityArr3 = this.englishAbilities;
                    int length2 = abilityArr3 == null ? 0 : abilityArr3.length;
                    Ability[] abilityArr4 = new Ability[(arrayLength2 + length2)];
                    if (length2 != 0) {
                        System.arraycopy(this.englishAbilities, 0, abilityArr4, 0, length2);
                    }
                    while (length2 < abilityArr4.length - 1) {
                        abilityArr4[length2] = new Ability();
                        input.readMessage(abilityArr4[length2]);
                        input.readTag();
                        length2++;
                    }
                    abilityArr4[length2] = new Ability();
                    input.readMessage(abilityArr4[length2]);
                    this.englishAbilities = abilityArr4;
                } else if (tag == 32) {
                    // Tags 32, 40, 48 and 56 are fields 4-7 with wire type 0 (varint). A later
                    // occurrence overwrites the earlier value.
                    this.dailyWatchTime = input.readInt64();
                } else if (tag == 40) {
                    this.dailyEnWatchTime = input.readInt64();
                } else if (tag == 48) {
                    this.weeklyWatchTime = input.readInt64();
                } else if (tag == 56) {
                    this.weeklyEnWatchTime = input.readInt64();
                } else if (tag == 66) {
                    // Tag 66 is field 8, length-delimited.
                    int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    DailyWatchTime[] dailyWatchTimeArr = this.latestDaysWatchTime;
                    int length3 = dailyWatchTimeArr == null ? 0 : dailyWatchTimeArr.length;
                    DailyWatchTime[] dailyWatchTimeArr2 = new DailyWatchTime[(arrayLength3 + length3)];
                    if (length3 != 0) {
                        System.arraycopy(this.latestDaysWatchTime, 0, dailyWatchTimeArr2, 0, length3);
                    }
                    while (length3 < dailyWatchTimeArr2.length - 1) {
                        dailyWatchTimeArr2[length3] = new DailyWatchTime();
                        input.readMessage(dailyWatchTimeArr2[length3]);
                        input.readTag();
                        length3++;
                    }
                    dailyWatchTimeArr2[length3] = new DailyWatchTime();
                    input.readMessage(dailyWatchTimeArr2[length3]);
                    this.latestDaysWatchTime = dailyWatchTimeArr2;
                } else if (tag == 74) {
                    // Tag 74 is field 9, length-delimited.
                    int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    Cell[] cellArr = this.favoriteCells;
                    int length4 = cellArr == null ? 0 : cellArr.length;
                    Cell[] cellArr2 = new Cell[(arrayLength4 + length4)];
                    if (length4 != 0) {
                        System.arraycopy(this.favoriteCells, 0, cellArr2, 0, length4);
                    }
                    while (length4 < cellArr2.length - 1) {
                        cellArr2[length4] = new Cell();
                        input.readMessage(cellArr2[length4]);
                        input.readTag();
                        length4++;
                    }
                    cellArr2[length4] = new Cell();
                    input.readMessage(cellArr2[length4]);
                    this.favoriteCells = cellArr2;
                } else if (tag == 82) {
                    // Tag 82 is field 10, length-delimited.
                    int arrayLength5 = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    Cell[] cellArr3 = this.recommendedCells;
                    int length5 = cellArr3 == null ? 0 : cellArr3.length;
                    Cell[] cellArr4 = new Cell[(arrayLength5 + length5)];
                    if (length5 != 0) {
                        System.arraycopy(this.recommendedCells, 0, cellArr4, 0, length5);
                    }
                    while (length5 < cellArr4.length - 1) {
                        cellArr4[length5] = new Cell();
                        input.readMessage(cellArr4[length5]);
                        input.readTag();
                        length5++;
                    }
                    cellArr4[length5] = new Cell();
                    input.readMessage(cellArr4[length5]);
                    this.recommendedCells = cellArr4;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    // parseUnknownField skips unknown fields and returns false only on an
                    // end-group tag. That tag ends this message.
                    return this;
                }
            }
        }

        public static GetViewReportResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            // MessageNano.mergeFrom reports malformed bytes as InvalidProtocolBufferNanoException
            // rather than a plain IOException.
            return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse;", null, new Object[]{data})) == null) ? (GetViewReportResponse) MessageNano.mergeFrom(new GetViewReportResponse(), data) : (GetViewReportResponse) fix.value;
        }

        /**
         * One day's entry: dateTimestamp is field 1 and totalTime is field 2, both int64.
         */
        public static final class DailyWatchTime extends MessageNano {
            private static volatile IFixer __fixer_ly06__;
            private static volatile DailyWatchTime[] _emptyArray;
            public long dateTimestamp;
            public long totalTime;

            public DailyWatchTime clear() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$DailyWatchTime;", this, new Object[0])) != null) {
                    return (DailyWatchTime) fix.value;
                }
                // The zero defaults are also the values writeTo omits.
                this.dateTimestamp = 0;
                this.totalTime = 0;
                // -1 marks the cached serialized size as stale. Any clear must reset it, or
                // getSerializedSize could return a size for old contents.
                this.cachedSize = -1;
                return this;
            }

            public static DailyWatchTime parseFrom(CodedInputByteBufferNano input) throws IOException {
                FixerResult fix;
                return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$DailyWatchTime;", null, new Object[]{input})) == null) ? new DailyWatchTime().mergeFrom(input) : (DailyWatchTime) fix.value;
            }

            public static DailyWatchTime[] emptyArray() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$DailyWatchTime;", null, new Object[0])) != null) {
                    return (DailyWatchTime[]) fix.value;
                }
                // Double-checked lazy init. The volatile field plus the shared library lock ensure
                // every caller gets the same zero-length array.
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new DailyWatchTime[0];
                        }
                    }
                }
                return _emptyArray;
            }

            @Override
            public DailyWatchTime mergeFrom(CodedInputByteBufferNano input) throws IOException {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$DailyWatchTime;", this, new Object[]{input})) != null) {
                    return (DailyWatchTime) fix.value;
                }
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    // Tag 8 is field 1, tag 16 is field 2, both varint.
                    if (tag == 8) {
                        this.dateTimestamp = input.readInt64();
                    } else if (tag == 16) {
                        this.totalTime = input.readInt64();
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            public static DailyWatchTime parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                FixerResult fix;
                return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$DailyWatchTime;", null, new Object[]{data})) == null) ? (DailyWatchTime) MessageNano.mergeFrom(new DailyWatchTime(), data) : (DailyWatchTime) fix.value;
            }

            public DailyWatchTime() {
                // Sets all defaults, so no field starts out with the JVM default for its type.
                clear();
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((__fixer_ly06__ instanceof IFixer) && __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) != null) {
                    return;
                }
                long j = this.dateTimestamp;
                // Zero values are not written, so an explicit 0 and an absent field read back the
                // same. A negative int64 takes 10 bytes of varint plus its tag.
                if (j != 0) {
                    output.writeInt64(1, j);
                }
                long j2 = this.totalTime;
                if (j2 != 0) {
                    output.writeInt64(2, j2);
                }
                // Runs after the known fields, so the base class output follows them.
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                    return ((Integer) fix.value).intValue();
                }
                // Must count exactly the fields writeTo writes under the same conditions.
                // Otherwise the length prefix written for this message inside a parent would not
                // match its bytes.
                int computeSerializedSize = super.computeSerializedSize();
                long j = this.dateTimestamp;
                if (j != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, j);
                }
                long j2 = this.totalTime;
                return j2 != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(2, j2) : computeSerializedSize;
            }
        }

        /**
         * Named score: name is field 1 (string), score is field 2 (int32).
         */
        public static final class Ability extends MessageNano {
            private static volatile IFixer __fixer_ly06__;
            private static volatile Ability[] _emptyArray;
            public String name;
            public int score;

            public Ability clear() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Ability;", this, new Object[0])) != null) {
                    return (Ability) fix.value;
                }
                // name is never left null here, so writeTo and computeSerializedSize can call
                // equals on it. A null assigned from outside would throw there.
                this.name = "";
                this.score = 0;
                this.cachedSize = -1;
                return this;
            }

            public static Ability parseFrom(CodedInputByteBufferNano input) throws IOException {
                FixerResult fix;
                return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Ability;", null, new Object[]{input})) == null) ? new Ability().mergeFrom(input) : (Ability) fix.value;
            }

            public static Ability[] emptyArray() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Ability;", null, new Object[0])) != null) {
                    return (Ability[]) fix.value;
                }
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Ability[0];
                        }
                    }
                }
                return _emptyArray;
            }

            @Override
            public Ability mergeFrom(CodedInputByteBufferNano input) throws IOException {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Ability;", this, new Object[]{input})) != null) {
                    return (Ability) fix.value;
                }
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    // Tag 10 is field 1, length-delimited string; tag 16 is field 2, varint.
                    if (tag == 10) {
                        this.name = input.readString();
                    } else if (tag == 16) {
                        this.score = input.readInt32();
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            public static Ability parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                FixerResult fix;
                return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Ability;", null, new Object[]{data})) == null) ? (Ability) MessageNano.mergeFrom(new Ability(), data) : (Ability) fix.value;
            }

            public Ability() {
                clear();
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((__fixer_ly06__ instanceof IFixer) && __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) != null) {
                    return;
                }
                // An empty name is not written and reads back as "".
                if (!this.name.equals("")) {
                    output.writeString(1, this.name);
                }
                int i = this.score;
                if (i != 0) {
                    output.writeInt32(2, i);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                    return ((Integer) fix.value).intValue();
                }
                int computeSerializedSize = super.computeSerializedSize();
                if (!this.name.equals("")) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.name);
                }
                int i = this.score;
                // A negative int32 is sign-extended, so it takes 10 bytes of varint like an int64.
                return i != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(2, i) : computeSerializedSize;
            }
        }

        /**
         * One card entry: cardInfo is field 1 (message), recommendation is field 2 (string),
         * favourite is field 3 (bool).
         */
        public static final class Cell extends MessageNano {
            private static volatile IFixer __fixer_ly06__;
            private static volatile Cell[] _emptyArray;
            public CardInfo cardInfo;
            public String recommendation;
            public boolean favourite;

            public Cell clear() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Cell;", this, new Object[0])) != null) {
                    return (Cell) fix.value;
                }
                // A null cardInfo means absent. It is only created when field 1 is read.
                this.cardInfo = null;
                this.recommendation = "";
                this.favourite = false;
                this.cachedSize = -1;
                return this;
            }

            public static Cell parseFrom(CodedInputByteBufferNano input) throws IOException {
                FixerResult fix;
                return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Cell;", null, new Object[]{input})) == null) ? new Cell().mergeFrom(input) : (Cell) fix.value;
            }

            public static Cell[] emptyArray() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Cell;", null, new Object[0])) != null) {
                    return (Cell[]) fix.value;
                }
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Cell[0];
                        }
                    }
                }
                return _emptyArray;
            }

            @Override
            public Cell mergeFrom(CodedInputByteBufferNano input) throws IOException {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Cell;", this, new Object[]{input})) != null) {
                    return (Cell) fix.value;
                }
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    // Tag 10 is field 1, length-delimited; tag 18 is field 2, string; tag 24 is
                    // field 3, varint bool. A repeated field 1 merges into the existing cardInfo.
                    if (tag == 10) {
                        if (this.cardInfo == null) {
                            this.cardInfo = new CardInfo();
                        }
                        input.readMessage(this.cardInfo);
                    } else if (tag == 18) {
                        this.recommendation = input.readString();
                    } else if (tag == 24) {
                        this.favourite = input.readBool();
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            public static Cell parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                FixerResult fix;
                return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Cell;", null, new Object[]{data})) == null) ? (Cell) MessageNano.mergeFrom(new Cell(), data) : (Cell) fix.value;
            }

            public Cell() {
                clear();
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((__fixer_ly06__ instanceof IFixer) && __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) != null) {
                    return;
                }
                CardInfo cardInfo2 = this.cardInfo;
                // A CardInfo with no set fields is still written as an empty length-delimited
                // field, unlike the scalars.
                if (cardInfo2 != null) {
                    output.writeMessage(1, cardInfo2);
                }
                if (!this.recommendation.equals("")) {
                    output.writeString(2, this.recommendation);
                }
                // false is the default and is not written, so only true reaches the wire.
                if (this.favourite) {
                    output.writeBool(3, this.favourite);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                    return ((Integer) fix.value).intValue();
                }
                int computeSerializedSize = super.computeSerializedSize();
                CardInfo cardInfo2 = this.cardInfo;
                if (cardInfo2 != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, cardInfo2);
                }
                if (!this.recommendation.equals("")) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.recommendation);
                }
                // Mirrors writeTo: the bool is counted only when true.
                return this.favourite ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(3, this.favourite) : computeSerializedSize;
            }
        }
    }
}
