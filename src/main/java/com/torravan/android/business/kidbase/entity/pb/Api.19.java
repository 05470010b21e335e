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
	 * A response that holds a base response as field 1 and a repeated list of FilterTag as field
	 * 2. The field numbers in writeTo, computeSerializedSize and mergeFrom must stay in step.
	 */
	static final class FilterTagsResponse extends MessageNano {
		
		private static volatile IFixer __fixer_ly06__;
		private static volatile FilterTagsResponse[] _emptyArray;
		public Common.BaseResponse baseResp;
		public FilterTag[] tags;

		public static FilterTagsResponse[] emptyArray() {
			IFixer fixer = __fixer_ly06__;
			// When a fixer is installed and returns a result, that value replaces the whole body.
			// A null result falls through to the normal code.
			if (fixer != null) {
				FixerResult fix = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTagsResponse;", null,
						new Object[0]);
				if (fix != null) {
					return (FilterTagsResponse[]) fix.value;
				}
			}
			// This is double-checked lazy init. Because the field is volatile, the unlocked first
			// read sees a fully built array. Every caller shares the same zero-length instance.
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new FilterTagsResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * The constructor runs clear so fields start at protobuf defaults rather than Java nulls.
		 */
		public FilterTagsResponse() {
			clear();
		}

		public FilterTagsResponse clear() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTagsResponse;", this,
						new Object[0]);
				if (fix != null) {
					return (FilterTagsResponse) fix.value;
				}
			}
			this.baseResp = null;
			// Tags start as the shared empty array, not null; the writers still tolerate null.
			this.tags = FilterTag.emptyArray();
			// -1 marks the cached serialized size as stale, so the next size query recomputes it.
			this.cachedSize = -1;
			return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			// A non-null fixer result means the fixer handled the write, and nothing is written
			// here.
			if ((fixer == null || fixer.fix("writeTo",
					"(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{codedOutputByteBufferNano}) == null)) {
				if (this.baseResp != null) {
					codedOutputByteBufferNano.writeMessage(1, this.baseResp);
				}
				if (this.tags != null && this.tags.length > 0) {
					for (int i = 0; i < this.tags.length; i++) {
						FilterTag filterTag = this.tags[i];
						// Null slots are skipped here and in computeSerializedSize. Both must skip
						// the same entries or the computed size will not match the bytes written.
						if (filterTag != null) {
							codedOutputByteBufferNano.writeMessage(2, filterTag);
						}
					}
				}
				super.writeTo(codedOutputByteBufferNano);
			}
		}
		
		protected int computeSerializedSize() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (fix != null) {
					return ((Integer) fix.value).intValue();
				}
			}
			// The result starts from the superclass size. The fields below must mirror writeTo
			// exactly, field for field.
			int computeSerializedSize = super.computeSerializedSize();
			if (this.baseResp != null) {
				computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
			}
			if (this.tags != null && this.tags.length > 0) {
				for (int i = 0; i < this.tags.length; i++) {
					FilterTag filterTag = this.tags[i];
					if (filterTag != null) {
						computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, filterTag);
					}
				}
			}
			return computeSerializedSize;
		}

		public FilterTagsResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTagsResponse;",
						this, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (FilterTagsResponse) fix.value;
				}
			}
			while (true) {
				int readTag = codedInputByteBufferNano.readTag();
				// readTag returns 0 at the end of input, which ends the message.
				if (readTag == 0) {
					return this;
				}
				// Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited embedded
				// message.
				if (readTag == 10) {
					// A repeated occurrence merges into the existing baseResp rather than
					// replacing it, following protobuf merge rules.
					if (this.baseResp == null) {
						this.baseResp = new Common.BaseResponse();
					}
					codedInputByteBufferNano.readMessage(this.baseResp);
				} else if (readTag == 18) {
					int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
					int i;
					if (this.tags == null) {
						i = 0;
					} else {
						i = this.tags.length;
					}
					// Incoming entries are appended after any tags already held, so merging twice
					// concatenates the lists instead of replacing them.
					FilterTag[] filterTagArr = new FilterTag[(repeatedFieldArrayLength + i)];
					if (i != 0) {
						System.arraycopy(this.tags, 0, filterTagArr, 0, i);
					}
					// getRepeatedFieldArrayLength counts the run of consecutive tag-18 entries
					// without moving the stream. This loop therefore reads every element but the
					// last, and after each one it consumes the tag that follows. For example, 2
					// tags already held plus a run of 3 gives a 5-slot array, and this loop fills
					// slots 2 and 3.
					while (i < filterTagArr.length - 1) {
						filterTagArr[i] = new FilterTag();
						codedInputByteBufferNano.readMessage(filterTagArr[i]);
						codedInputByteBufferNano.readTag();
						i++;
					}
					// The last element is read without a following readTag, so the outer loop sees
					// the next tag itself; reading a tag here would swallow that field.
					filterTagArr[i] = new FilterTag();
					codedInputByteBufferNano.readMessage(filterTagArr[i]);
					this.tags = filterTagArr;
				} else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
					return this;
				}
			}
		}
		
		public static FilterTagsResponse parseFrom(byte[] bArr) {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTagsResponse;", null,
						new Object[]{bArr});
				if (fix != null) {
					return (FilterTagsResponse) fix.value;
				}
			}
			// Parsing starts from a freshly cleared instance, so the result holds only what the
			// bytes contain.
			return MessageNano.mergeFrom(new FilterTagsResponse(), bArr);
		}

		public static FilterTagsResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTagsResponse;",
						null, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (FilterTagsResponse) fix.value;
				}
			}
			// Unlike calling mergeFrom on an existing message, this always starts from defaults.
			return new FilterTagsResponse().mergeFrom(codedInputByteBufferNano);
		}
	}

	/**
	 * A tag with an id (field 1), a name (field 2) and repeated SecondaryFilterTag children (field
	 * 3).
	 */
	final class FilterTag extends MessageNano {
		
		private static volatile IFixer __fixer_ly06__;
		private static volatile FilterTag[] _emptyArray;
		public int id;
		public String name;
		public SecondaryFilterTag[] secondary;

		public static FilterTag[] emptyArray() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTag;", null,
						new Object[0]);
				if (fix != null) {
					return (FilterTag[]) fix.value;
				}
			}
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new FilterTag[0];
					}
				}
			}
			return _emptyArray;
		}

		public FilterTag() {
			clear();
		}

		public FilterTag clear() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTag;", this,
						new Object[0]);
				if (fix != null) {
					return (FilterTag) fix.value;
				}
			}
			this.id = 0;
			this.name = "";
			this.secondary = SecondaryFilterTag.emptyArray();
			this.cachedSize = -1;
			return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			if ((fixer == null || fixer.fix("writeTo",
					"(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{codedOutputByteBufferNano}) == null)) {
				// Zero ids, empty strings and empty lists are defaults and are not written, so
				// they read back as defaults. A reader cannot tell an explicit 0 from an absent
				// id.
				if (id != 0) {
					codedOutputByteBufferNano.writeInt32(1, this.id);
				}
				// name must be non-null here. clear sets it to "", and mergeFrom only replaces it
				// with a read string.
				if (!this.name.equals("")) {
					codedOutputByteBufferNano.writeString(2, this.name);
				}
				if (this.secondary != null && this.secondary.length > 0) {
					for (int i = 0; i < this.secondary.length; i++) {
						SecondaryFilterTag secondaryFilterTag = this.secondary[i];
						if (secondaryFilterTag != null) {
							codedOutputByteBufferNano.writeMessage(3, secondaryFilterTag);
						}
					}
				}
				super.writeTo(codedOutputByteBufferNano);
			}
		}
		
		protected int computeSerializedSize() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (fix != null) {
					return ((Integer) fix.value).intValue();
				}
			}
			int computeSerializedSize = super.computeSerializedSize();
			// These conditions must match writeTo, or the size will disagree with the encoded
			// bytes.
			if (this.id != 0) {
				computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
			}
			if (!this.name.equals("")) {
				computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.name);
			}
			if (this.secondary != null && this.secondary.length > 0) {
				for (int i = 0; i < this.secondary.length; i++) {
					SecondaryFilterTag secondaryFilterTag = this.secondary[i];
					if (secondaryFilterTag != null) {
						computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, secondaryFilterTag);
					}
				}
			}
			return computeSerializedSize;
		}

		public FilterTag mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTag;",
						this, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (FilterTag) fix.value;
				}
			}
			while (true) {
				int readTag = codedInputByteBufferNano.readTag();
				if (readTag == 0) {
					return this;
				}
				// Tag 8 is field 1 as a varint (1 << 3 | 0); tags 18 and 26 are fields 2 and 3,
				// length-delimited (2 << 3 | 2, 3 << 3 | 2).
				if (readTag == 8) {
					this.id = codedInputByteBufferNano.readInt32();
				} else if (readTag == 18) {
					this.name = codedInputByteBufferNano.readString();
				} else if (readTag == 26) {
					int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
					int i;
					if (this.secondary == null) {
						i = 0;
					} else {
						i = this.secondary.length;
					}
					// New children are appended after those already present, so repeated merges
					// grow the list.
					SecondaryFilterTag[] secondaryFilterTagArr = new SecondaryFilterTag[(repeatedFieldArrayLength + i)];
					if (i != 0) {
						System.arraycopy(this.secondary, 0, secondaryFilterTagArr, 0, i);
					}
					// Same scheme as the tags list: the run of tag-26 entries is counted up front,
					// and all but the last are read here, each followed by the tag it consumes.
					while (i < secondaryFilterTagArr.length - 1) {
						secondaryFilterTagArr[i] = new SecondaryFilterTag();
						codedInputByteBufferNano.readMessage(secondaryFilterTagArr[i]);
						codedInputByteBufferNano.readTag();
						i++;
					}
					// The final element leaves its following tag for the outer loop.
					secondaryFilterTagArr[i] = new SecondaryFilterTag();
					codedInputByteBufferNano.readMessage(secondaryFilterTagArr[i]);
					this.secondary = secondaryFilterTagArr;
				} else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
					return this;
				}
			}
		}
		
		public static FilterTag parseFrom(byte[] bArr) {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTag;", null,
						new Object[]{bArr});
				if (fix != null) {
					return (FilterTag) fix.value;
				}
			}
			// Starts from a fresh FilterTag, so earlier state never leaks into the parsed result.
			return MessageNano.mergeFrom(new FilterTag(), bArr);
		}

		public static FilterTag parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTag;",
						null, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (FilterTag) fix.value;
				}
			}
			return new FilterTag().mergeFrom(codedInputByteBufferNano);
		}
	}

	/**
	 * A leaf tag with id (1), name (2), metaTags (3) and a selected flag (4). It holds no nested
	 * messages.
	 */
	final class SecondaryFilterTag extends MessageNano {
		
		private static volatile IFixer __fixer_ly06__;
		private static volatile SecondaryFilterTag[] _emptyArray;
		public int id;
		public String metaTags;
		public String name;
		public boolean selected;

		public static SecondaryFilterTag[] emptyArray() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SecondaryFilterTag;", null,
						new Object[0]);
				if (fix != null) {
					return (SecondaryFilterTag[]) fix.value;
				}
			}
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SecondaryFilterTag[0];
					}
				}
			}
			return _emptyArray;
		}

		public SecondaryFilterTag() {
			clear();
		}

		public SecondaryFilterTag clear() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/Api$SecondaryFilterTag;", this,
						new Object[0]);
				if (fix != null) {
					return (SecondaryFilterTag) fix.value;
				}
			}
			this.id = 0;
			this.name = "";
			this.metaTags = "";
			this.selected = false;
			this.cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			if ((fixer == null || fixer.fix("writeTo",
					"(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{codedOutputByteBufferNano}) == null)) {
				// Only non-default values are written. A false selected, a 0 id and empty strings
				// are omitted and come back as defaults.
				if (this.id != 0) {
					codedOutputByteBufferNano.writeInt32(1, this.id);
				}
				if (!this.name.equals("")) {
					codedOutputByteBufferNano.writeString(2, this.name);
				}
				// metaTags must be non-null, like name; clear sets both to "".
				if (!this.metaTags.equals("")) {
					codedOutputByteBufferNano.writeString(3, this.metaTags);
				}
				if (this.selected) {
					codedOutputByteBufferNano.writeBool(4, this.selected);
				}
				super.writeTo(codedOutputByteBufferNano);
			}
		}

		protected int computeSerializedSize() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (fix != null) {
					return ((Integer) fix.value).intValue();
				}
			}
			int computeSerializedSize = super.computeSerializedSize();
			if (this.id != 0) {
				computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
			}
			if (!this.name.equals("")) {
				computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.name);
			}
			if (!this.metaTags.equals("")) {
				computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.metaTags);
			}
			if (this.selected) {
				return computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(4, this.selected);
			}
			return computeSerializedSize;
		}

		public SecondaryFilterTag mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SecondaryFilterTag;",
						this, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (SecondaryFilterTag) fix.value;
				}
			}
			while (true) {
				int readTag = codedInputByteBufferNano.readTag();
				if (readTag == 0) {
					return this;
				}
				if (readTag == 8) {
					this.id = codedInputByteBufferNano.readInt32();
				} else if (readTag == 18) {
					this.name = codedInputByteBufferNano.readString();
				} else if (readTag == 26) {
					this.metaTags = codedInputByteBufferNano.readString();
				} else if (readTag == 32) {
					this.selected = codedInputByteBufferNano.readBool();
				} else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
					return this;
				}
			}
		}

		public static SecondaryFilterTag parseFrom(byte[] bArr) {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SecondaryFilterTag;", null,
						new Object[]{bArr});
				if (fix != null) {
					return (SecondaryFilterTag) fix.value;
				}
			}
			return MessageNano.mergeFrom(new SecondaryFilterTag(), bArr);
		}

		public static SecondaryFilterTag parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SecondaryFilterTag;",
						null, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (SecondaryFilterTag) fix.value;
				}
			}
			return new SecondaryFilterTag().mergeFrom(codedInputByteBufferNano);
		}
	}

	/**
	 * A single string word carried as field 1.
	 */
	final class HotWord extends MessageNano {
		
		private static volatile IFixer __fixer_ly06__;
		private static volatile HotWord[] _emptyArray;
		public String word;

		public static HotWord[] emptyArray() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWord;", null, new Object[0]);
				if (fix != null) {
					return (HotWord[]) fix.value;
				}
			}
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new HotWord[0];
					}
				}
			}
			return _emptyArray;
		}

		public HotWord() {
			clear();
		}

		public HotWord clear() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWord;", this,
						new Object[0]);
				if (fix != null) {
					return (HotWord) fix.value;
				}
			}
			this.word = "";
			this.cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			if ((fixer == null || fixer.fix("writeTo",
					"(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{codedOutputByteBufferNano}) == null)) {
				// An empty word is not written, so it reads back as "" and cannot be told apart
				// from a missing word.
				if (!this.word.equals("")) {
					codedOutputByteBufferNano.writeString(1, this.word);
				}
				super.writeTo(codedOutputByteBufferNano);
			}
		}

		protected int computeSerializedSize() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (fix != null) {
					return ((Integer) fix.value).intValue();
				}
			}
			int computeSerializedSize = super.computeSerializedSize();
			if (!this.word.equals("")) {
				return computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(1, this.word);
			}
			return computeSerializedSize;
		}

		public HotWord mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWord;",
						this, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (HotWord) fix.value;
				}
			}
			while (true) {
				int readTag = codedInputByteBufferNano.readTag();
				if (readTag == 0) {
					return this;
				}
				// Tag 10 is field 1, length-delimited; every other tag goes to the unknown-field
				// skipper.
				if (readTag != 10) {
					if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
						return this;
					}
				} else {
					this.word = codedInputByteBufferNano.readString();
				}
			}
		}

		public static HotWord parseFrom(byte[] bArr) {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWord;", null,
						new Object[]{bArr});
				if (fix != null) {
					return (HotWord) fix.value;
				}
			}
			return MessageNano.mergeFrom(new HotWord(), bArr);
		}

		public static HotWord parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWord;",
						null, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (HotWord) fix.value;
				}
			}
			return new HotWord().mergeFrom(codedInputByteBufferNano);
		}
	}
	
}
