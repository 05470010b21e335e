/*
 * Defines eight protobuf-nano message classes for video catalogue data, nested in one interface:
 * search words, image cells, albums, episodes, image URLs, video info, encoded video variants and
 * credited people. Each class follows the same cycle. The constructor calls clear() to set
 * defaults, writeTo() and computeSerializedSize() walk the fields in ascending field-number order
 * and skip any field that holds its default, and mergeFrom() reads tags until the input ends, then
 * assigns singular fields and appends to repeated ones. Messages nest: Album and Episode hold
 * ImageUrl and CelebrityInfo arrays, Album also holds SearchCategoryWord entries, Episode holds
 * one VideoInfo that holds EncodedVideoInfo entries, and ImageCell holds ImageUrl entries. Every
 * method except the constructors first asks its class's static hook, and a non-null answer
 * replaces the method's own work.
 */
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
 * Declares no members of its own and serves only as a namespace, so callers name the messages as
 * LvideoCommon.Album, LvideoCommon.Episode and so on.
 */
public interface LvideoCommon
{
	/**
	 * Message with two strings (fields 1 and 2) and two flags (fields 3 and 4), and no nested
	 * messages; Album keeps a repeated list of these in field 40.
	 */
	public final static class SearchCategoryWord extends
			MessageNano
	{

		// Patch hook: a non-null result from it replaces the method's own work.
		private static volatile IFixer __fixer_ly06__;
		/**
		 * Zero-length array handed out by emptyArray(); it stays null until the first call. A
		 * zero-length array has no slots to change, so every caller can share this one instance
		 * without copying it.
		 */
		private static volatile SearchCategoryWord[] _emptyArray;
		/**
		 * Returns the shared empty array, creating it on first use with double-checked locking.
		 * The unsynchronized check keeps later calls free of the lock, and the second check inside
		 * the lock stops two racing threads from each assigning their own array. Because the field
		 * is volatile, a thread that sees it non-null also sees the finished array.
		 */
		public static SearchCategoryWord[] emptyArray()
		{
			// Reads the volatile hook once into a local, so the null check and the call below use
			// the same instance even if another thread changes the hook in between.
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				// Names the method by its simple name and its JVM descriptor. The receiver is null
				// because the method is static, and the argument array is empty because it takes
				// no parameters.
				FixerResult result = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$SearchCategoryWord;",
						null, new Object[0]);
				if (result != null)
				{
					// The hook's value is cast to the array type. A value of any other type makes
					// this call throw ClassCastException instead of falling back to the code
					// below.
					return (SearchCategoryWord[]) result.value;
				}
			}
			// Lazily initializes the empty array
			if (_emptyArray == null)
			{
				// Locks on the nano library's shared lazy-init lock rather than a per-class lock,
				// so all message classes that use this pattern serialize their first creation on
				// one monitor.
				synchronized (InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new SearchCategoryWord[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional string name = 1;
		public String name;

		// optional string search_key = 2;
		public String searchKey;

		// optional bool is_selected = 3;
		public boolean isSelected;

		// optional bool is_hot = 4;
		public boolean isHot;

		/**
		 * Runs clear() so each string starts as an empty string and each flag as false. writeTo()
		 * and computeSerializedSize() call equals on the strings, so they must never be null.
		 */
		public SearchCategoryWord()
		{
			clear();
		}

		/**
		 * Resets all four fields to their protobuf defaults and returns this, so a reused message
		 * can be chained as msg.clear().mergeFrom(input) and parsed from scratch. Without the
		 * reset, mergeFrom keeps the values that the next input does not mention.
		 */
		public SearchCategoryWord clear()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				// clear() is an instance method, so this is passed as the receiver. A non-null
				// result is returned in place of this and the fields below are left untouched.
				FixerResult result = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$SearchCategoryWord;",
						this, new Object[0]);
				if (result != null)
				{
					return (SearchCategoryWord) result.value;
				}
			}
			name = "";
			searchKey = "";
			isSelected = false;
			isHot = false;
			// Setting cachedSize to -1 marks the serialized size as unknown. The base class then
			// recomputes it on the next request instead of reusing a size measured before the
			// reset.
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes the fields in order 1 to 4 and leaves out any field equal to its default, so a
		 * freshly cleared message writes no bytes of its own. The skip conditions must stay
		 * identical to those in computeSerializedSize(). A parent writes this message's length
		 * prefix from that size, and any mismatch makes the prefix disagree with the bytes that
		 * follow.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			// Unlike the other methods, any non-null hook result just means stop. Its value is
			// ignored and nothing below is written.
			if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{output}) != null)
			{
				return;
			}
			// equals is called on the field itself, so name must be non-null here. clear() and
			// readString() in mergeFrom() only store non-null strings.
			if (!this.name.equals(""))
			{
				output.writeString(1, this.name);
			}
			if (!this.searchKey.equals(""))
			{
				output.writeString(2, this.searchKey);
			}
			// A false flag is the default and is skipped. True goes out as two bytes: the tag 24
			// (field 3, varint wire type) and the value 1.
			if (this.isSelected != false)
			{
				output.writeBool(3, this.isSelected);
			}
			if (this.isHot != false)
			{
				output.writeBool(4, this.isHot);
			}
			// Finishes by delegating to the base class. computeSerializedSize() mirrors this by
			// starting its total from the base class's size.
			super.writeTo(output);
		}

		/**
		 * Sums the encoded length of exactly the fields writeTo() emits. Example: with name "ab"
		 * set and isHot true, field 1 costs 1 tag byte, 1 length byte and 2 data bytes, which is
		 * 4, and field 4 costs a tag byte and a value byte, which is 2. That gives 6 plus whatever
		 * the base class reports.
		 */
		@Override
		protected int computeSerializedSize()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (result != null)
				{
					return (Integer) result.value;
				}
			}
			// Starts from the base class's count, matching the super.writeTo() call that ends
			// writeTo().
			int size = super.computeSerializedSize();
			if (!this.name.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
			}
			if (!this.searchKey.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(2, this.searchKey);
			}
			if (this.isSelected != false)
			{
				size += CodedOutputByteBufferNano.computeBoolSize(3, this.isSelected);
			}
			if (this.isHot != false)
			{
				size += CodedOutputByteBufferNano.computeBoolSize(4, this.isHot);
			}
			return size;
		}

		/**
		 * Reads tag after tag and assigns each known field. A field that appears twice keeps the
		 * last value, and fields absent from the input keep their current values. Each tag is
		 * fieldNumber << 3 | wireType: 10 is field 1 with wire type 2 (length-delimited) and 24 is
		 * field 3 with wire type 0 (varint).
		 */
		@Override
		public SearchCategoryWord mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$SearchCategoryWord;",
						this, new Object[]{input});
				if (result != null)
				{
					return (SearchCategoryWord) result.value;
				}
			}
			// Loops until a terminating tag. Every case either returns or reads exactly one field,
			// so each pass consumes input and the loop cannot spin in place.
			while (true)
			{
				// readTag returns 0 at the end of the input, which case 0 turns into a normal
				// return.
				int tag = input.readTag();
				switch (tag)
				{
					case 0:
						return this;
					// Its place before the numbered cases has no effect. Java picks a case by
					// value, and default runs only when no case matches.
					default:
						{
							// Skips a tag that is not listed below, including a known field number
							// that arrives with another wire type, for example field 1 as a varint
							// (tag 8). parseUnknownField returns false on an end-group tag, which
							// ends this message.
							if (!WireFormatNano.parseUnknownField(input, tag))
							{
								return this;
							}
							break;
						}
					case 10:
					{
						this.name = input.readString();
						break;
					}
					case 18:
					{
						this.searchKey = input.readString();
						break;
					}
					// readBool treats any non-zero varint as true, so a sender's 2 and 1 both set
					// isSelected.
					case 24:
					{
						this.isSelected = input.readBool();
						break;
					}
					case 32:
					{
						this.isHot = input.readBool();
						break;
					}
				}
			}
		}

		/**
		 * Builds a new message and fills it from the whole array. Truncated or malformed bytes
		 * raise InvalidProtocolBufferNanoException, so the caller never receives a half-filled
		 * result.
		 */
		public static SearchCategoryWord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$SearchCategoryWord;",
						null, new Object[]{data});
				if (result != null)
				{
					return (SearchCategoryWord) result.value;
				}
			}
			// The new instance starts from clear() defaults, so fields missing from data keep
			// those defaults.
			return MessageNano.mergeFrom(new SearchCategoryWord(), data);
		}

		/**
		 * Reads from the stream's current position until a zero or end-group tag. When this
		 * message sits among other data, the caller must bound it, for example with a pushed
		 * limit.
		 */
		public static SearchCategoryWord parseFrom(CodedInputByteBufferNano input) throws IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$SearchCategoryWord;",
						null, new Object[]{input});
				if (result != null)
				{
					return (SearchCategoryWord) result.value;
				}
			}
			// Creates a fresh instance for each call, so nothing is merged with an earlier parse.
			return new SearchCategoryWord().mergeFrom(input);
		}
	}

	/**
	 * Message for one image entry: titles, an open URL, a web URL, an activity id and type, and a
	 * repeated ImageUrl cover list in field 3.
	 */
	public final static class ImageCell extends
			MessageNano
	{

		// Patch hook: a non-null result from it replaces the method's own work.
		private static volatile IFixer __fixer_ly06__;
		private static volatile ImageCell[] _emptyArray;
		public static ImageCell[] emptyArray()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$ImageCell;", null,
						new Object[0]);
				if (result != null)
				{
					return (ImageCell[]) result.value;
				}
			}
			// Lazily initializes the empty array
			if (_emptyArray == null)
			{
				synchronized (InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						// Created once under the lock and then shared. ImageCell has no clear()
						// caller shown that uses it, but other code can take it as a typed empty
						// default.
						_emptyArray = new ImageCell[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional string title = 1;
		public String title;

		// optional string sub_title = 2;
		public String subTitle;

		// repeated ImageUrl cover_list = 3;
		public ImageUrl[] coverList;

		// optional string open_url = 4;
		public String openUrl;

		// optional int64 activity_id = 5;
		public long activityId;

		// optional string activity_type = 6;
		public String activityType;

		// optional string web_url = 7;
		public String webUrl;

		/**
		 * Runs clear() so the strings are empty and coverList is an empty array, never null,
		 * before any serialization.
		 */
		public ImageCell()
		{
			clear();
		}

		/**
		 * Resets every field to its default and marks the cached size unknown with -1. coverList
		 * is emptied by pointing it at ImageUrl's shared empty array rather than at a new one.
		 */
		public ImageCell clear()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$ImageCell;", this,
						new Object[0]);
				if (result != null)
				{
					return (ImageCell) result.value;
				}
			}
			title = "";
			subTitle = "";
			// mergeFrom() always builds a new array before appending, so the shared empty instance
			// is never grown in place.
			coverList = ImageUrl.emptyArray();
			openUrl = "";
			activityId = 0L;
			activityType = "";
			webUrl = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields 1 to 7 in order and skips defaults. Repeated covers are written one record
		 * per element, each with its own tag.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{output}) != null)
			{
				return;
			}
			if (!this.title.equals(""))
			{
				output.writeString(1, this.title);
			}
			if (!this.subTitle.equals(""))
			{
				output.writeString(2, this.subTitle);
			}
			// The list may be null and may hold null entries; both are skipped instead of
			// throwing. Each non-null ImageUrl becomes its own field-3 record: tag 26, a length
			// prefix, then the element's bytes.
			if (this.coverList != null && this.coverList.length > 0)
			{
				for (int i = 0; i < this.coverList.length; i++)
				{
					ImageUrl element = this.coverList[i];
					if (element != null)
					{
						// writeMessage takes the length prefix from the element's cached size.
						// computeSerializedSize() on this cell, which runs first when the message
						// is turned into bytes, is what stores those sizes.
						output.writeMessage(3, element);
					}
				}
			}
			if (!this.openUrl.equals(""))
			{
				output.writeString(4, this.openUrl);
			}
			// Only exactly 0 is skipped. A negative activityId is still written and costs 10
			// varint bytes, because int64 is not zigzag-encoded.
			if (this.activityId != 0L)
			{
				output.writeInt64(5, this.activityId);
			}
			if (!this.activityType.equals(""))
			{
				output.writeString(6, this.activityType);
			}
			if (!this.webUrl.equals(""))
			{
				output.writeString(7, this.webUrl);
			}
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo() field for field. The cover loop also measures each ImageUrl, which
		 * stores its size for the later writeMessage call.
		 */
		@Override
		protected int computeSerializedSize()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (result != null)
				{
					return (Integer) result.value;
				}
			}
			int size = super.computeSerializedSize();
			if (!this.title.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
			}
			if (!this.subTitle.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(2, this.subTitle);
			}
			if (this.coverList != null && this.coverList.length > 0)
			{
				for (int i = 0; i < this.coverList.length; i++)
				{
					ImageUrl element = this.coverList[i];
					if (element != null)
					{
						// computeMessageSize includes the one-byte tag, the varint length prefix
						// and the element's own size. Example: an ImageUrl whose only set field is
						// a 20-character ASCII url has size 22, so this adds 1 + 1 + 22 = 24.
						size += CodedOutputByteBufferNano.computeMessageSize(3, element);
					}
				}
			}
			if (!this.openUrl.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(4, this.openUrl);
			}
			if (this.activityId != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(5, this.activityId);
			}
			if (!this.activityType.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(6, this.activityType);
			}
			if (!this.webUrl.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(7, this.webUrl);
			}
			return size;
		}

		/**
		 * Same tag loop as the other messages. Repeated covers are appended to whatever the cell
		 * already holds rather than replacing it.
		 */
		@Override
		public ImageCell mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$ImageCell;",
						this, new Object[]{input});
				if (result != null)
				{
					return (ImageCell) result.value;
				}
			}
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
					case 0:
						return this;
					default:
						{
							if (!WireFormatNano.parseUnknownField(input, tag))
							{
								return this;
							}
							break;
						}
					// Tag 10 is field 1 as length-delimited. Text fields simply take the last
					// value read.
					case 10:
					{
						this.title = input.readString();
						break;
					}
					case 18:
					{
						this.subTitle = input.readString();
						break;
					}
					// Covers arrive as consecutive field-3 records. All of them are read now into
					// one array sized old length plus run length, avoiding one reallocation per
					// element.
					case 26:
					{
						// Counts how many tag-26 records follow in an unbroken run, starting with
						// the one whose tag was just read, then rewinds so reading starts at the
						// first element. A record of another field in between ends the run; any
						// later covers are handled by a new pass through this case.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
						// i starts at the old length, so the loop below fills only the new tail.
						// Example: 2 covers held and 3 arriving give a 5-slot array, with slots 0
						// and 1 copied and slots 2 to 4 read.
						int i = this.coverList == null ? 0 : this.coverList.length;
						ImageUrl[] newArray = new ImageUrl[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.coverList, 0, newArray, 0, i);
						}
						// Stops one short of the end. After each element but the last, readTag
						// consumes the next tag-26 header that the run count already saw. After
						// the final element the outer loop must read the next real tag itself.
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = new ImageUrl();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new ImageUrl();
						input.readMessage(newArray[i]);
						this.coverList = newArray;
						break;
					}
					case 34:
					{
						this.openUrl = input.readString();
						break;
					}
					case 40:
					{
						this.activityId = input.readInt64();
						break;
					}
					case 50:
					{
						this.activityType = input.readString();
						break;
					}
					case 58:
					{
						this.webUrl = input.readString();
						break;
					}
				}
			}
		}

		/**
		 * Parses a complete ImageCell from a byte array. Bad input raises
		 * InvalidProtocolBufferNanoException.
		 */
		public static ImageCell parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$ImageCell;", null,
						new Object[]{data});
				if (result != null)
				{
					return (ImageCell) result.value;
				}
			}
			return MessageNano.mergeFrom(new ImageCell(), data);
		}

		/**
		 * Parses a cell from the stream's current position into a fresh instance.
		 */
		public static ImageCell parseFrom(CodedInputByteBufferNano input) throws IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$ImageCell;",
						null, new Object[]{input});
				if (result != null)
				{
					return (ImageCell) result.value;
				}
			}
			return new ImageCell().mergeFrom(input);
		}
	}

	/**
	 * The largest message here: an id, counters, text, an int enum-like list and many repeated
	 * message lists, several of them CelebrityInfo. Field numbers 2, 15, 18, 26 and 33 to 39 are
	 * not used, so tags for them reach the unknown-field path in mergeFrom().
	 */
	public final static class Album extends
			MessageNano
	{

		// Patch hook: a non-null result from it replaces the method's own work.
		private static volatile IFixer __fixer_ly06__;
		/**
		 * Shared zero-length Album array handed out by emptyArray(). Nothing in this file stores
		 * it, so it serves only callers that need a typed empty default.
		 */
		private static volatile Album[] _emptyArray;
		public static Album[] emptyArray()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$Album;", null,
						new Object[0]);
				if (result != null)
				{
					return (Album[]) result.value;
				}
			}
			// Lazily initializes the empty array
			if (_emptyArray == null)
			{
				synchronized (InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new Album[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional int64 album_id = 1;
		public long albumId;

		// optional string title = 3;
		public String title;

		// optional int32 total_episodes = 4;
		public int totalEpisodes;

		// optional int32 latest_seq = 5;
		public int latestSeq;

		// optional int64 play_count = 6;
		public long playCount;

		// optional int32 star_count = 7;
		public int starCount;

		// optional int32 rating_score = 8;
		public int ratingScore;

		// optional int64 attribute = 9;
		public long attribute;

		// optional string bottom_label = 10;
		public String bottomLabel;

		// repeated ImageUrl cover_list = 11;
		public ImageUrl[] coverList;

		// repeated int32 album_type_list = 12;
		public int[] albumTypeList;

		// optional int64 digg_count = 13;
		public long diggCount;

		// optional int32 seq_type = 14;
		public int seqType;

		// optional int64 year = 16;
		public long year;

		// optional string intro = 17;
		public String intro;

		// optional string update_info = 19;
		public String updateInfo;

		// repeated string tag_list = 20;
		public String[] tagList;

		// repeated string area_list = 21;
		public String[] areaList;

		// repeated CelebrityInfo actor_list = 22;
		public CelebrityInfo[] actorList;

		// repeated CelebrityInfo director_list = 23;
		public CelebrityInfo[] directorList;

		// repeated CelebrityInfo scriptwriter_list = 24;
		public CelebrityInfo[] scriptwriterList;

		// optional string share_url = 25;
		public String shareUrl;

		// optional string log_pb = 27;
		public String logPb;

		// optional int32 group_source = 28;
		public int groupSource;

		// optional string sub_title = 29;
		public String subTitle;

		// optional int32 release_status = 30;
		public int releaseStatus;

		// optional int64 interaction_status = 31;
		public long interactionStatus;

		// optional int64 interaction_control = 32;
		public long interactionControl;

		// repeated SearchCategoryWord search_tag_list = 40;
		public SearchCategoryWord[] searchTagList;

		// repeated CelebrityInfo celebrity_list = 41;
		public CelebrityInfo[] celebrityList;

		public Album()
		{
			clear();
		}

		/**
		 * Resets every field. Repeated fields get empty arrays, never null: the nano library's
		 * shared int and string arrays, and each message class's own emptyArray() for message
		 * lists. Afterwards writeTo() emits nothing of its own.
		 */
		public Album clear()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$Album;", this,
						new Object[0]);
				if (result != null)
				{
					return (Album) result.value;
				}
			}
			albumId = 0L;
			title = "";
			totalEpisodes = 0;
			latestSeq = 0;
			playCount = 0L;
			starCount = 0;
			ratingScore = 0;
			attribute = 0L;
			bottomLabel = "";
			coverList = ImageUrl.emptyArray();
			// WireFormatNano.EMPTY_INT_ARRAY is shared across every message that uses it. This is
			// safe only because parsing always replaces the array reference and never writes into
			// the existing one.
			albumTypeList = WireFormatNano.EMPTY_INT_ARRAY;
			diggCount = 0L;
			seqType = 0;
			year = 0L;
			intro = "";
			updateInfo = "";
			tagList = WireFormatNano.EMPTY_STRING_ARRAY;
			areaList = WireFormatNano.EMPTY_STRING_ARRAY;
			actorList = CelebrityInfo.emptyArray();
			directorList = CelebrityInfo.emptyArray();
			scriptwriterList = CelebrityInfo.emptyArray();
			shareUrl = "";
			logPb = "";
			groupSource = 0;
			subTitle = "";
			releaseStatus = 0;
			interactionStatus = 0L;
			interactionControl = 0L;
			searchTagList = SearchCategoryWord.emptyArray();
			celebrityList = CelebrityInfo.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{output}) != null)
			{
				return;
			}
			// Writes in ascending field order from 1 to 41 and skips defaults. Field 2 has no
			// member, so title follows albumId as field 3.
			if (this.albumId != 0L)
			{
				output.writeInt64(1, this.albumId);
			}
			if (!this.title.equals(""))
			{
				output.writeString(3, this.title);
			}
			if (this.totalEpisodes != 0)
			{
				output.writeInt32(4, this.totalEpisodes);
			}
			if (this.latestSeq != 0)
			{
				output.writeInt32(5, this.latestSeq);
			}
			if (this.playCount != 0L)
			{
				output.writeInt64(6, this.playCount);
			}
			if (this.starCount != 0)
			{
				output.writeInt32(7, this.starCount);
			}
			if (this.ratingScore != 0)
			{
				output.writeInt32(8, this.ratingScore);
			}
			if (this.attribute != 0L)
			{
				output.writeInt64(9, this.attribute);
			}
			if (!this.bottomLabel.equals(""))
			{
				output.writeString(10, this.bottomLabel);
			}
			if (this.coverList != null && this.coverList.length > 0)
			{
				for (int i = 0; i < this.coverList.length; i++)
				{
					ImageUrl element = this.coverList[i];
					if (element != null)
					{
						output.writeMessage(11, element);
					}
				}
			}
			// albumTypeList goes out unpacked: each int gets its own tag-96 header, although
			// mergeFrom() also accepts the packed form under tag 98. Every element is written,
			// including 0. Values are not checked here, so a value outside the accepted set is
			// written but dropped when read back.
			if (this.albumTypeList != null && this.albumTypeList.length > 0)
			{
				for (int i = 0; i < this.albumTypeList.length; i++)
				{
					// No null check is needed because elements of an int array are primitives.
					output.writeInt32(12, this.albumTypeList[i]);
				}
			}
			if (this.diggCount != 0L)
			{
				output.writeInt64(13, this.diggCount);
			}
			if (this.seqType != 0)
			{
				output.writeInt32(14, this.seqType);
			}
			if (this.year != 0L)
			{
				output.writeInt64(16, this.year);
			}
			if (!this.intro.equals(""))
			{
				output.writeString(17, this.intro);
			}
			if (!this.updateInfo.equals(""))
			{
				output.writeString(19, this.updateInfo);
			}
			// The list and its entries may be null; null entries are skipped and empty strings are
			// still written. Each string gets its own field-20 record with a two-byte tag.
			if (this.tagList != null && this.tagList.length > 0)
			{
				for (int i = 0; i < this.tagList.length; i++)
				{
					String element = this.tagList[i];
					if (element != null)
					{
						output.writeString(20, element);
					}
				}
			}
			if (this.areaList != null && this.areaList.length > 0)
			{
				for (int i = 0; i < this.areaList.length; i++)
				{
					String element = this.areaList[i];
					if (element != null)
					{
						output.writeString(21, element);
					}
				}
			}
			if (this.actorList != null && this.actorList.length > 0)
			{
				for (int i = 0; i < this.actorList.length; i++)
				{
					CelebrityInfo element = this.actorList[i];
					if (element != null)
					{
						output.writeMessage(22, element);
					}
				}
			}
			if (this.directorList != null && this.directorList.length > 0)
			{
				for (int i = 0; i < this.directorList.length; i++)
				{
					CelebrityInfo element = this.directorList[i];
					if (element != null)
					{
						output.writeMessage(23, element);
					}
				}
			}
			if (this.scriptwriterList != null && this.scriptwriterList.length > 0)
			{
				for (int i = 0; i < this.scriptwriterList.length; i++)
				{
					CelebrityInfo element = this.scriptwriterList[i];
					if (element != null)
					{
						output.writeMessage(24, element);
					}
				}
			}
			if (!this.shareUrl.equals(""))
			{
				output.writeString(25, this.shareUrl);
			}
			if (!this.logPb.equals(""))
			{
				output.writeString(27, this.logPb);
			}
			if (this.groupSource != 0)
			{
				output.writeInt32(28, this.groupSource);
			}
			if (!this.subTitle.equals(""))
			{
				output.writeString(29, this.subTitle);
			}
			if (this.releaseStatus != 0)
			{
				output.writeInt32(30, this.releaseStatus);
			}
			if (this.interactionStatus != 0L)
			{
				output.writeInt64(31, this.interactionStatus);
			}
			if (this.interactionControl != 0L)
			{
				output.writeInt64(32, this.interactionControl);
			}
			if (this.searchTagList != null && this.searchTagList.length > 0)
			{
				for (int i = 0; i < this.searchTagList.length; i++)
				{
					SearchCategoryWord element = this.searchTagList[i];
					if (element != null)
					{
						output.writeMessage(40, element);
					}
				}
			}
			if (this.celebrityList != null && this.celebrityList.length > 0)
			{
				for (int i = 0; i < this.celebrityList.length; i++)
				{
					CelebrityInfo element = this.celebrityList[i];
					if (element != null)
					{
						output.writeMessage(41, element);
					}
				}
			}
			// Base-class output comes after all known fields, in step with computeSerializedSize()
			// starting from the base size.
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo() exactly. For repeated primitive and string lists, the tag bytes are
		 * added separately from the data bytes, one tag per element, because writeTo() writes each
		 * element with its own tag.
		 */
		@Override
		protected int computeSerializedSize()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (result != null)
				{
					return (Integer) result.value;
				}
			}
			// Starts from the base class's count. Each block below adds its field's bytes only
			// when writeTo() would write that field.
			int size = super.computeSerializedSize();
			if (this.albumId != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.albumId);
			}
			if (!this.title.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
			}
			if (this.totalEpisodes != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(4, this.totalEpisodes);
			}
			if (this.latestSeq != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(5, this.latestSeq);
			}
			if (this.playCount != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(6, this.playCount);
			}
			if (this.starCount != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(7, this.starCount);
			}
			if (this.ratingScore != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(8, this.ratingScore);
			}
			if (this.attribute != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(9, this.attribute);
			}
			if (!this.bottomLabel.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(10, this.bottomLabel);
			}
			if (this.coverList != null && this.coverList.length > 0)
			{
				for (int i = 0; i < this.coverList.length; i++)
				{
					ImageUrl element = this.coverList[i];
					if (element != null)
					{
						size += CodedOutputByteBufferNano.computeMessageSize(11, element);
					}
				}
			}
			// Field 12 fits a one-byte tag, as fields 1 to 15 do, so the tag cost is 1 per
			// element. No element is skipped, so the count is the full array length. Example: {1,
			// 13} has 1 + 1 data bytes and 2 tag bytes, adding 4; a negative entry would cost 10
			// data bytes.
			if (this.albumTypeList != null && this.albumTypeList.length > 0)
			{
				int dataSize = 0;
				for (int i = 0; i < this.albumTypeList.length; i++)
				{
					dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.albumTypeList[i]);
				}
				size += dataSize;
				// Uses the array length because writeTo() writes every element, unlike the string
				// lists, which count only non-null entries.
				size += 1 * this.albumTypeList.length;
			}
			if (this.diggCount != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(13, this.diggCount);
			}
			if (this.seqType != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(14, this.seqType);
			}
			if (this.year != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(16, this.year);
			}
			if (!this.intro.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(17, this.intro);
			}
			if (!this.updateInfo.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(19, this.updateInfo);
			}
			// Field 20 needs a two-byte tag, as fields 16 to 2047 do, hence 2 per string.
			// dataCount counts only non-null entries, matching writeTo(), which skips nulls.
			// Example: {"ab", null} gives dataSize 3 (one length byte plus two data bytes) and
			// dataCount 1, adding 5.
			if (this.tagList != null && this.tagList.length > 0)
			{
				int dataCount = 0;
				int dataSize = 0;
				for (int i = 0; i < this.tagList.length; i++)
				{
					String element = this.tagList[i];
					if (element != null)
					{
						dataCount++;
						dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
					}
				}
				size += dataSize;
				// The same 2-byte tag rule holds for areaList just below (field 21).
				size += 2 * dataCount;
			}
			if (this.areaList != null && this.areaList.length > 0)
			{
				int dataCount = 0;
				int dataSize = 0;
				for (int i = 0; i < this.areaList.length; i++)
				{
					String element = this.areaList[i];
					if (element != null)
					{
						dataCount++;
						dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
					}
				}
				size += dataSize;
				size += 2 * dataCount;
			}
			if (this.actorList != null && this.actorList.length > 0)
			{
				for (int i = 0; i < this.actorList.length; i++)
				{
					CelebrityInfo element = this.actorList[i];
					if (element != null)
					{
						size += CodedOutputByteBufferNano.computeMessageSize(22, element);
					}
				}
			}
			if (this.directorList != null && this.directorList.length > 0)
			{
				for (int i = 0; i < this.directorList.length; i++)
				{
					CelebrityInfo element = this.directorList[i];
					if (element != null)
					{
						size += CodedOutputByteBufferNano.computeMessageSize(23, element);
					}
				}
			}
			if (this.scriptwriterList != null && this.scriptwriterList.length > 0)
			{
				for (int i = 0; i < this.scriptwriterList.length; i++)
				{
					CelebrityInfo element = this.scriptwriterList[i];
					if (element != null)
					{
						size += CodedOutputByteBufferNano.computeMessageSize(24, element);
					}
				}
			}
			if (!this.shareUrl.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(25, this.shareUrl);
			}
			if (!this.logPb.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(27, this.logPb);
			}
			if (this.groupSource != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(28, this.groupSource);
			}
			if (!this.subTitle.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(29, this.subTitle);
			}
			if (this.releaseStatus != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(30, this.releaseStatus);
			}
			if (this.interactionStatus != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(31, this.interactionStatus);
			}
			if (this.interactionControl != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(32, this.interactionControl);
			}
			if (this.searchTagList != null && this.searchTagList.length > 0)
			{
				for (int i = 0; i < this.searchTagList.length; i++)
				{
					SearchCategoryWord element = this.searchTagList[i];
					if (element != null)
					{
						size += CodedOutputByteBufferNano.computeMessageSize(40, element);
					}
				}
			}
			if (this.celebrityList != null && this.celebrityList.length > 0)
			{
				for (int i = 0; i < this.celebrityList.length; i++)
				{
					CelebrityInfo element = this.celebrityList[i];
					if (element != null)
					{
						size += CodedOutputByteBufferNano.computeMessageSize(41, element);
					}
				}
			}
			return size;
		}

		/**
		 * Reads tags until the input ends. Tags above 127, such as 128 for field 16, take two
		 * varint bytes on the wire, but readTag returns the decoded int, so the cases are plain
		 * numbers: 162 is 20 << 3 | 2.
		 */
		@Override
		public Album mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$Album;",
						this, new Object[]{input});
				if (result != null)
				{
					return (Album) result.value;
				}
			}
			while (true)
			{
				// A zero tag ends parsing at case 0. A tag for a field this class does not know
				// goes to default and is skipped.
				int tag = input.readTag();
				switch (tag)
				{
					case 0:
						return this;
					default:
						{
							if (!WireFormatNano.parseUnknownField(input, tag))
							{
								return this;
							}
							break;
						}
					// Tag 8 is field 1 as a varint. With no case for field 2 (tags 16 and 18),
					// such input is skipped as unknown.
					case 8:
					{
						this.albumId = input.readInt64();
						break;
					}
					// Tag 26 here is title (field 3, length-delimited). In ImageCell the same
					// number means the cover list, because tags are only meaningful per message.
					case 26:
					{
						this.title = input.readString();
						break;
					}
					case 32:
					{
						this.totalEpisodes = input.readInt32();
						break;
					}
					case 40:
					{
						this.latestSeq = input.readInt32();
						break;
					}
					case 48:
					{
						this.playCount = input.readInt64();
						break;
					}
					case 56:
					{
						this.starCount = input.readInt32();
						break;
					}
					case 64:
					{
						this.ratingScore = input.readInt32();
						break;
					}
					case 72:
					{
						this.attribute = input.readInt64();
						break;
					}
					case 82:
					{
						this.bottomLabel = input.readString();
						break;
					}
					// Tag 90 is field 11. Covers arrive as a run of records, counted first and
					// then appended after the existing entries in one new array.
					case 90:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
						int i = this.coverList == null ? 0 : this.coverList.length;
						ImageUrl[] newArray = new ImageUrl[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.coverList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = new ImageUrl();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new ImageUrl();
						input.readMessage(newArray[i]);
						this.coverList = newArray;
						break;
					}
					// Unpacked albumTypeList: getRepeatedFieldArrayLength counts the run of
					// consecutive tag-96 values, and each value is checked against the accepted
					// set 0 to 7, 13 and 14.
					case 96:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
						// Values outside the known set are dropped.
						int[] validValues = new int[arrayLength];
						int validCount = 0;
						for (int k = 0; k < arrayLength; k++)
						{
							// The first value's tag was already read by the outer loop. Each later
							// value still has its tag-96 header in the stream, which this call
							// consumes.
							if (k != 0)
							{
								input.readTag();
							}
							int value = input.readInt32();
							switch (value)
							{
								case 0:
								case 1:
								case 2:
								case 3:
								case 4:
								case 5:
								case 6:
								case 7:
								case 13:
								case 14:
								{
									validValues[validCount++] = value;
									break;
								}
							}
						}
						// When every value was rejected, the field stays as it was and nothing is
						// allocated.
						if (validCount != 0)
						{
							int i = this.albumTypeList == null ? 0 : this.albumTypeList.length;
							// Fast path: with nothing stored yet and no value dropped, validValues
							// is exactly the right size and becomes the field directly. Example:
							// incoming {1, 2, 99} on an empty list gives validCount 2 of length 3,
							// so the else branch copies 2 values into a new 2-slot array.
							if (i == 0 && validCount == validValues.length)
							{
								this.albumTypeList = validValues;
							}
							else
							{
								int[] newArray = new int[i + validCount];
								if (i != 0)
								{
									java.lang.System.arraycopy(this.albumTypeList, 0, newArray, 0, i);
								}
								java.lang.System.arraycopy(validValues, 0, newArray, i, validCount);
								this.albumTypeList = newArray;
							}
						}
						break;
					}
					// Packed albumTypeList: one tag 98 (field 12, length-delimited), a byte
					// length, then the varints back to back. The same accepted set applies, and
					// accepted values are appended after any already stored.
					case 98:
					{
						int length = input.readRawVarint32();
						// pushLimit bounds reading at the packed length, so getBytesUntilLimit
						// reaches 0 at the end of the run. It returns the previous limit, which
						// popLimit restores below.
						int limit = input.pushLimit(length);
						// First pass to compute array length.
						int arrayLength = 0;
						// Records where the varints start so that the second pass can reread them.
						// The first pass only counts accepted values, so the array can be
						// allocated at its exact size.
						int startPos = input.getPosition();
						while (input.getBytesUntilLimit() > 0)
						{
							int value = input.readInt32();
							switch (value)
							{
								case 0:
								case 1:
								case 2:
								case 3:
								case 4:
								case 5:
								case 6:
								case 7:
								case 13:
								case 14:
								{
									arrayLength++;
									break;
								}
							}
						}
						// If no value was accepted, the reader already stands at the limit, so it
						// skips the rewind and popLimit only restores the outer bound. Example:
						// packed {3, 50, 14} counts 2 and, with 1 value already stored, gives a
						// 3-slot array.
						if (arrayLength != 0)
						{
							// Moves back to startPos. This works because the first pass never went
							// past the pushed limit.
							input.rewindToPosition(startPos);
							int i = this.albumTypeList == null ? 0 : this.albumTypeList.length;
							int[] newArray = new int[i + arrayLength];
							if (i != 0)
							{
								java.lang.System.arraycopy(this.albumTypeList, 0, newArray, 0, i);
							}
							// Rereads the same varints, keeps only accepted ones and fills the
							// slots after the copied old values. The accept list here must match
							// the counting pass exactly, or the filled count would differ from the
							// array size.
							while (input.getBytesUntilLimit() > 0)
							{
								int value = input.readInt32();
								switch (value)
								{
									case 0:
									case 1:
									case 2:
									case 3:
									case 4:
									case 5:
									case 6:
									case 7:
									case 13:
									case 14:
									{
										newArray[i++] = value;
										break;
									}
								}
							}
							this.albumTypeList = newArray;
						}
						// Restores the enclosing limit whether or not any values were kept, so
						// later tags are read against the message's own bounds.
						input.popLimit(limit);
						break;
					}
					case 104:
					{
						this.diggCount = input.readInt64();
						break;
					}
					// Tag 112 is field 14 as a varint. seqType keeps only 0, 1 or 2; any other
					// value is read and discarded, which leaves the previous seqType in place
					// rather than resetting it to 0.
					case 112:
					{
						int value = input.readInt32();
						switch (value)
						{
							case 0:
							case 1:
							case 2:
							{
								this.seqType = value;
								break;
							}
						}
						break;
					}
					// Tag 128 is field 16; field 15 has no member, so its tags are skipped as
					// unknown.
					case 128:
					{
						this.year = input.readInt64();
						break;
					}
					case 138:
					{
						this.intro = input.readString();
						break;
					}
					case 154:
					{
						this.updateInfo = input.readString();
						break;
					}
					// tagList (field 20) follows the same run-and-append pattern as the message
					// lists, with readString in place of creating and reading a message.
					case 162:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 162);
						int i = this.tagList == null ? 0 : this.tagList.length;
						String[] newArray = new String[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.tagList, 0, newArray, 0, i);
						}
						// Each element but the last is followed by consuming its successor's
						// tag-162 header, which the run count included.
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = input.readString();
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = input.readString();
						this.tagList = newArray;
						break;
					}
					case 170:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 170);
						int i = this.areaList == null ? 0 : this.areaList.length;
						String[] newArray = new String[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.areaList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = input.readString();
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = input.readString();
						this.areaList = newArray;
						break;
					}
					case 178:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 178);
						int i = this.actorList == null ? 0 : this.actorList.length;
						CelebrityInfo[] newArray = new CelebrityInfo[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.actorList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = new CelebrityInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new CelebrityInfo();
						input.readMessage(newArray[i]);
						this.actorList = newArray;
						break;
					}
					case 186:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 186);
						int i = this.directorList == null ? 0 : this.directorList.length;
						CelebrityInfo[] newArray = new CelebrityInfo[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.directorList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = new CelebrityInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new CelebrityInfo();
						input.readMessage(newArray[i]);
						this.directorList = newArray;
						break;
					}
					case 194:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 194);
						int i = this.scriptwriterList == null ? 0 : this.scriptwriterList.length;
						CelebrityInfo[] newArray = new CelebrityInfo[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.scriptwriterList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = new CelebrityInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new CelebrityInfo();
						input.readMessage(newArray[i]);
						this.scriptwriterList = newArray;
						break;
					}
					case 202:
					{
						this.shareUrl = input.readString();
						break;
					}
					case 218:
					{
						this.logPb = input.readString();
						break;
					}
					case 224:
					{
						this.groupSource = input.readInt32();
						break;
					}
					case 234:
					{
						this.subTitle = input.readString();
						break;
					}
					case 240:
					{
						this.releaseStatus = input.readInt32();
						break;
					}
					case 248:
					{
						this.interactionStatus = input.readInt64();
						break;
					}
					case 256:
					{
						this.interactionControl = input.readInt64();
						break;
					}
					// Tag 322 is field 40. Each SearchCategoryWord is read with readMessage, which
					// reads a length and then runs the element's own mergeFrom inside that bound.
					case 322:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 322);
						int i = this.searchTagList == null ? 0 : this.searchTagList.length;
						SearchCategoryWord[] newArray = new SearchCategoryWord[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.searchTagList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = new SearchCategoryWord();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new SearchCategoryWord();
						input.readMessage(newArray[i]);
						this.searchTagList = newArray;
						break;
					}
					// Tag 330 is field 41. celebrityList is a separate list from the actor,
					// director and scriptwriter lists, although all hold CelebrityInfo.
					case 330:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 330);
						int i = this.celebrityList == null ? 0 : this.celebrityList.length;
						CelebrityInfo[] newArray = new CelebrityInfo[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.celebrityList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = new CelebrityInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new CelebrityInfo();
						input.readMessage(newArray[i]);
						this.celebrityList = newArray;
						break;
					}
				}
			}
		}

		/**
		 * Parses a complete Album from a byte array; malformed bytes raise
		 * InvalidProtocolBufferNanoException.
		 */
		public static Album parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$Album;", null,
						new Object[]{data});
				if (result != null)
				{
					return (Album) result.value;
				}
			}
			return MessageNano.mergeFrom(new Album(), data);
		}

		/**
		 * Parses an Album from the stream's current position into a fresh instance.
		 */
		public static Album parseFrom(CodedInputByteBufferNano input) throws IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$Album;",
						null, new Object[]{input});
				if (result != null)
				{
					return (Album) result.value;
				}
			}
			return new Album().mergeFrom(input);
		}
	}

	/**
	 * Message for one episode: ids, text, counters, an optional nested VideoInfo (field 8),
	 * covers, tags and CelebrityInfo lists, plus two trailing string fields, 99 and 100. Field
	 * numbers 11, 15, 26 to 30 and 37 to 39 have no member here.
	 */
	public final static class Episode extends
			MessageNano
	{

		// Patch hook: a non-null result from it replaces the method's own work.
		private static volatile IFixer __fixer_ly06__;
		private static volatile Episode[] _emptyArray;
		public static Episode[] emptyArray()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$Episode;", null,
						new Object[0]);
				if (result != null)
				{
					return (Episode[]) result.value;
				}
			}
			// Lazily initializes the empty array
			if (_emptyArray == null)
			{
				synchronized (InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new Episode[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional int64 episode_id = 1;
		public long episodeId;

		// optional int64 album_id = 2;
		public long albumId;

		// optional int32 rank = 3;
		public int rank;

		// optional string seq_old = 4;
		public String seqOld;

		// optional string title = 5;
		public String title;

		// optional string intro = 6;
		public String intro;

		// optional string name = 7;
		public String name;

		// optional VideoInfo video_info = 8;
		public VideoInfo videoInfo;

		// repeated ImageUrl cover_list = 9;
		public ImageUrl[] coverList;

		// optional string share_url = 10;
		public String shareUrl;

		// optional int64 digg_count = 12;
		public long diggCount;

		// optional int64 danmaku_count = 13;
		public long danmakuCount;

		// optional int32 group_source = 14;
		public int groupSource;

		// optional string log_pb = 16;
		public String logPb;

		// optional string sub_title = 17;
		public String subTitle;

		// optional int64 play_count = 18;
		public long playCount;

		// optional int64 attribute = 19;
		public long attribute;

		// optional int32 episode_type = 20;
		public int episodeType;

		// optional int64 parent_episode_id = 21;
		public long parentEpisodeId;

		// optional string bottom_label = 22;
		public String bottomLabel;

		// repeated string tag_list = 23;
		public String[] tagList;

		// repeated CelebrityInfo actor_list = 24;
		public CelebrityInfo[] actorList;

		// repeated CelebrityInfo celebrity_list = 25;
		public CelebrityInfo[] celebrityList;

		// optional int64 interaction_status = 31;
		public long interactionStatus;

		// optional int64 interaction_control = 32;
		public long interactionControl;

		// optional int32 logo_type = 33;
		public int logoType;

		// optional string open_url = 34;
		public String openUrl;

		// optional int32 seq = 35;
		public int seq;

		// optional int32 seq_type = 36;
		public int seqType;

		// optional int32 vip_play_control = 40;
		public int vipPlayControl;

		// optional string extra = 99;
		public String extra;

		// optional string raw_data = 100;
		public String rawData;

		/**
		 * Runs clear(), so every field except videoInfo starts non-null.
		 */
		public Episode()
		{
			clear();
		}

		/**
		 * Resets all fields to defaults and marks the size unknown. videoInfo goes to null, so the
		 * episode writes no video record until one is set or parsed.
		 */
		public Episode clear()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$Episode;", this,
						new Object[0]);
				if (result != null)
				{
					return (Episode) result.value;
				}
			}
			episodeId = 0L;
			albumId = 0L;
			rank = 0;
			seqOld = "";
			title = "";
			intro = "";
			name = "";
			// videoInfo is the one singular message field in this file. It is reset to null rather
			// than to an empty instance, so writeTo() omits it and mergeFrom() creates one on
			// demand.
			videoInfo = null;
			coverList = ImageUrl.emptyArray();
			shareUrl = "";
			diggCount = 0L;
			danmakuCount = 0L;
			groupSource = 0;
			logPb = "";
			subTitle = "";
			playCount = 0L;
			attribute = 0L;
			episodeType = 0;
			parentEpisodeId = 0L;
			bottomLabel = "";
			tagList = WireFormatNano.EMPTY_STRING_ARRAY;
			actorList = CelebrityInfo.emptyArray();
			celebrityList = CelebrityInfo.emptyArray();
			interactionStatus = 0L;
			interactionControl = 0L;
			logoType = 0;
			openUrl = "";
			seq = 0;
			seqType = 0;
			vipPlayControl = 0;
			extra = "";
			rawData = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields in ascending order up to 100 and skips defaults.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{output}) != null)
			{
				return;
			}
			if (this.episodeId != 0L)
			{
				output.writeInt64(1, this.episodeId);
			}
			if (this.albumId != 0L)
			{
				output.writeInt64(2, this.albumId);
			}
			if (this.rank != 0)
			{
				output.writeInt32(3, this.rank);
			}
			if (!this.seqOld.equals(""))
			{
				output.writeString(4, this.seqOld);
			}
			if (!this.title.equals(""))
			{
				output.writeString(5, this.title);
			}
			if (!this.intro.equals(""))
			{
				output.writeString(6, this.intro);
			}
			if (!this.name.equals(""))
			{
				output.writeString(7, this.name);
			}
			// A non-null videoInfo is written even if all its fields are default, producing an
			// empty nested record: tag 66 and length 0, two bytes.
			if (this.videoInfo != null)
			{
				output.writeMessage(8, this.videoInfo);
			}
			if (this.coverList != null && this.coverList.length > 0)
			{
				for (int i = 0; i < this.coverList.length; i++)
				{
					ImageUrl element = this.coverList[i];
					if (element != null)
					{
						output.writeMessage(9, element);
					}
				}
			}
			if (!this.shareUrl.equals(""))
			{
				output.writeString(10, this.shareUrl);
			}
			if (this.diggCount != 0L)
			{
				output.writeInt64(12, this.diggCount);
			}
			if (this.danmakuCount != 0L)
			{
				output.writeInt64(13, this.danmakuCount);
			}
			if (this.groupSource != 0)
			{
				output.writeInt32(14, this.groupSource);
			}
			if (!this.logPb.equals(""))
			{
				output.writeString(16, this.logPb);
			}
			if (!this.subTitle.equals(""))
			{
				output.writeString(17, this.subTitle);
			}
			if (this.playCount != 0L)
			{
				output.writeInt64(18, this.playCount);
			}
			if (this.attribute != 0L)
			{
				output.writeInt64(19, this.attribute);
			}
			if (this.episodeType != 0)
			{
				output.writeInt32(20, this.episodeType);
			}
			if (this.parentEpisodeId != 0L)
			{
				output.writeInt64(21, this.parentEpisodeId);
			}
			if (!this.bottomLabel.equals(""))
			{
				output.writeString(22, this.bottomLabel);
			}
			// tagList here is field 23, so each string gets a two-byte tag, as in Album's field
			// 20.
			if (this.tagList != null && this.tagList.length > 0)
			{
				for (int i = 0; i < this.tagList.length; i++)
				{
					String element = this.tagList[i];
					if (element != null)
					{
						output.writeString(23, element);
					}
				}
			}
			if (this.actorList != null && this.actorList.length > 0)
			{
				for (int i = 0; i < this.actorList.length; i++)
				{
					CelebrityInfo element = this.actorList[i];
					if (element != null)
					{
						output.writeMessage(24, element);
					}
				}
			}
			if (this.celebrityList != null && this.celebrityList.length > 0)
			{
				for (int i = 0; i < this.celebrityList.length; i++)
				{
					CelebrityInfo element = this.celebrityList[i];
					if (element != null)
					{
						output.writeMessage(25, element);
					}
				}
			}
			if (this.interactionStatus != 0L)
			{
				output.writeInt64(31, this.interactionStatus);
			}
			if (this.interactionControl != 0L)
			{
				output.writeInt64(32, this.interactionControl);
			}
			if (this.logoType != 0)
			{
				output.writeInt32(33, this.logoType);
			}
			if (!this.openUrl.equals(""))
			{
				output.writeString(34, this.openUrl);
			}
			if (this.seq != 0)
			{
				output.writeInt32(35, this.seq);
			}
			if (this.seqType != 0)
			{
				output.writeInt32(36, this.seqType);
			}
			if (this.vipPlayControl != 0)
			{
				output.writeInt32(40, this.vipPlayControl);
			}
			// Fields 99 and 100 are length-delimited strings whose tags take two varint bytes
			// each.
			if (!this.extra.equals(""))
			{
				output.writeString(99, this.extra);
			}
			if (!this.rawData.equals(""))
			{
				output.writeString(100, this.rawData);
			}
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo(). Sizing videoInfo also stores its size, which writeMessage later uses
		 * as the length prefix.
		 */
		@Override
		protected int computeSerializedSize()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (result != null)
				{
					return (Integer) result.value;
				}
			}
			int size = super.computeSerializedSize();
			if (this.episodeId != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.episodeId);
			}
			if (this.albumId != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(2, this.albumId);
			}
			if (this.rank != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(3, this.rank);
			}
			if (!this.seqOld.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(4, this.seqOld);
			}
			if (!this.title.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
			}
			if (!this.intro.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(6, this.intro);
			}
			if (!this.name.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(7, this.name);
			}
			// The same null test as writeTo(). Any mismatch between the two would make a parent's
			// length prefix wrong.
			if (this.videoInfo != null)
			{
				size += CodedOutputByteBufferNano.computeMessageSize(8, this.videoInfo);
			}
			if (this.coverList != null && this.coverList.length > 0)
			{
				for (int i = 0; i < this.coverList.length; i++)
				{
					ImageUrl element = this.coverList[i];
					if (element != null)
					{
						size += CodedOutputByteBufferNano.computeMessageSize(9, element);
					}
				}
			}
			if (!this.shareUrl.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(10, this.shareUrl);
			}
			if (this.diggCount != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(12, this.diggCount);
			}
			if (this.danmakuCount != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(13, this.danmakuCount);
			}
			if (this.groupSource != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(14, this.groupSource);
			}
			if (!this.logPb.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(16, this.logPb);
			}
			if (!this.subTitle.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(17, this.subTitle);
			}
			if (this.playCount != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(18, this.playCount);
			}
			if (this.attribute != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(19, this.attribute);
			}
			if (this.episodeType != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(20, this.episodeType);
			}
			if (this.parentEpisodeId != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(21, this.parentEpisodeId);
			}
			if (!this.bottomLabel.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(22, this.bottomLabel);
			}
			// Counts only non-null strings, matching writeTo(), and charges 2 tag bytes each
			// because field 23 is above 15.
			if (this.tagList != null && this.tagList.length > 0)
			{
				int dataCount = 0;
				int dataSize = 0;
				for (int i = 0; i < this.tagList.length; i++)
				{
					String element = this.tagList[i];
					if (element != null)
					{
						dataCount++;
						dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
					}
				}
				size += dataSize;
				// Example: {"x", "yz"} adds data bytes 2 + 3 and tag bytes 2 × 2, a total of 9.
				size += 2 * dataCount;
			}
			if (this.actorList != null && this.actorList.length > 0)
			{
				for (int i = 0; i < this.actorList.length; i++)
				{
					CelebrityInfo element = this.actorList[i];
					if (element != null)
					{
						size += CodedOutputByteBufferNano.computeMessageSize(24, element);
					}
				}
			}
			if (this.celebrityList != null && this.celebrityList.length > 0)
			{
				for (int i = 0; i < this.celebrityList.length; i++)
				{
					CelebrityInfo element = this.celebrityList[i];
					if (element != null)
					{
						size += CodedOutputByteBufferNano.computeMessageSize(25, element);
					}
				}
			}
			if (this.interactionStatus != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(31, this.interactionStatus);
			}
			if (this.interactionControl != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(32, this.interactionControl);
			}
			if (this.logoType != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(33, this.logoType);
			}
			if (!this.openUrl.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(34, this.openUrl);
			}
			if (this.seq != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(35, this.seq);
			}
			if (this.seqType != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(36, this.seqType);
			}
			if (this.vipPlayControl != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(40, this.vipPlayControl);
			}
			if (!this.extra.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(99, this.extra);
			}
			if (!this.rawData.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(100, this.rawData);
			}
			return size;
		}

		/**
		 * Reads tags until the input ends. Most fields take the last value read; videoInfo merges;
		 * repeated fields append; three int fields keep only accepted values.
		 */
		@Override
		public Episode mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$Episode;",
						this, new Object[]{input});
				if (result != null)
				{
					return (Episode) result.value;
				}
			}
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
					case 0:
						return this;
					default:
						{
							if (!WireFormatNano.parseUnknownField(input, tag))
							{
								return this;
							}
							break;
						}
					case 8:
					{
						this.episodeId = input.readInt64();
						break;
					}
					case 16:
					{
						this.albumId = input.readInt64();
						break;
					}
					case 24:
					{
						this.rank = input.readInt32();
						break;
					}
					case 34:
					{
						this.seqOld = input.readString();
						break;
					}
					case 42:
					{
						this.title = input.readString();
						break;
					}
					case 50:
					{
						this.intro = input.readString();
						break;
					}
					case 58:
					{
						this.name = input.readString();
						break;
					}
					// Tag 66 is field 8. A second field-8 record merges into the existing
					// VideoInfo instead of replacing it, so its fields combine and its encoded
					// list grows.
					case 66:
					{
						// Creates the nested message only on first sight, which is why clear() may
						// leave it null.
						if (this.videoInfo == null)
						{
							this.videoInfo = new VideoInfo();
						}
						// readMessage reads the length prefix, limits reading to it and runs
						// VideoInfo's own mergeFrom inside that bound.
						input.readMessage(this.videoInfo);
						break;
					}
					case 74:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
						int i = this.coverList == null ? 0 : this.coverList.length;
						ImageUrl[] newArray = new ImageUrl[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.coverList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = new ImageUrl();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new ImageUrl();
						input.readMessage(newArray[i]);
						this.coverList = newArray;
						break;
					}
					case 82:
					{
						this.shareUrl = input.readString();
						break;
					}
					case 96:
					{
						this.diggCount = input.readInt64();
						break;
					}
					case 104:
					{
						this.danmakuCount = input.readInt64();
						break;
					}
					case 112:
					{
						this.groupSource = input.readInt32();
						break;
					}
					case 130:
					{
						this.logPb = input.readString();
						break;
					}
					case 138:
					{
						this.subTitle = input.readString();
						break;
					}
					case 144:
					{
						this.playCount = input.readInt64();
						break;
					}
					case 152:
					{
						this.attribute = input.readInt64();
						break;
					}
					// Tag 160 is field 20 as a varint. episodeType keeps only 0 to 3, 21 to 23 and
					// 60; any other value leaves episodeType unchanged.
					case 160:
					{
						int value = input.readInt32();
						switch (value)
						{
							case 0:
							case 1:
							case 2:
							case 3:
							case 21:
							case 22:
							case 23:
							case 60:
							{
								this.episodeType = value;
								break;
							}
						}
						break;
					}
					case 168:
					{
						this.parentEpisodeId = input.readInt64();
						break;
					}
					case 178:
					{
						this.bottomLabel = input.readString();
						break;
					}
					case 186:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 186);
						int i = this.tagList == null ? 0 : this.tagList.length;
						String[] newArray = new String[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.tagList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = input.readString();
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = input.readString();
						this.tagList = newArray;
						break;
					}
					case 194:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 194);
						int i = this.actorList == null ? 0 : this.actorList.length;
						CelebrityInfo[] newArray = new CelebrityInfo[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.actorList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = new CelebrityInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new CelebrityInfo();
						input.readMessage(newArray[i]);
						this.actorList = newArray;
						break;
					}
					case 202:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 202);
						int i = this.celebrityList == null ? 0 : this.celebrityList.length;
						CelebrityInfo[] newArray = new CelebrityInfo[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.celebrityList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = new CelebrityInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new CelebrityInfo();
						input.readMessage(newArray[i]);
						this.celebrityList = newArray;
						break;
					}
					case 248:
					{
						this.interactionStatus = input.readInt64();
						break;
					}
					case 256:
					{
						this.interactionControl = input.readInt64();
						break;
					}
					// logoType and seq are stored as read, with no accepted-value filter, unlike
					// seqType just after them.
					case 264:
					{
						this.logoType = input.readInt32();
						break;
					}
					case 274:
					{
						this.openUrl = input.readString();
						break;
					}
					case 280:
					{
						this.seq = input.readInt32();
						break;
					}
					// Tag 288 is field 36. seqType accepts 0 to 2, the same set as Album's
					// seqType.
					case 288:
					{
						int value = input.readInt32();
						switch (value)
						{
							case 0:
							case 1:
							case 2:
							{
								this.seqType = value;
								break;
							}
						}
						break;
					}
					// Tag 320 is field 40. vipPlayControl keeps 0 to 3 only. The filter applies
					// only on reading, so writeTo() sends whatever non-zero value was assigned.
					case 320:
					{
						int value = input.readInt32();
						switch (value)
						{
							case 0:
							case 1:
							case 2:
							case 3:
							{
								this.vipPlayControl = value;
								break;
							}
						}
						break;
					}
					// Tag 794 is 99 << 3 | 2, and the next case, 802, is 100 << 3 | 2.
					case 794:
					{
						this.extra = input.readString();
						break;
					}
					case 802:
					{
						this.rawData = input.readString();
						break;
					}
				}
			}
		}

		/**
		 * Parses a complete Episode from a byte array; malformed bytes raise
		 * InvalidProtocolBufferNanoException.
		 */
		public static Episode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$Episode;", null,
						new Object[]{data});
				if (result != null)
				{
					return (Episode) result.value;
				}
			}
			return MessageNano.mergeFrom(new Episode(), data);
		}

		/**
		 * Parses an Episode from the stream's current position into a fresh instance.
		 */
		public static Episode parseFrom(CodedInputByteBufferNano input) throws IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$Episode;",
						null, new Object[]{input});
				if (result != null)
				{
					return (Episode) result.value;
				}
			}
			return new Episode().mergeFrom(input);
		}
	}

	/**
	 * Message describing one image: a url and uri, a width and height, four lists of URL strings,
	 * a style, a colour value and a type. It is the element type of the cover lists in ImageCell,
	 * Album and Episode.
	 */
	public final static class ImageUrl extends
			MessageNano
	{

		// Patch hook: a non-null result from it replaces the method's own work.
		private static volatile IFixer __fixer_ly06__;
		private static volatile ImageUrl[] _emptyArray;
		/**
		 * Returns the shared empty ImageUrl array. It is called by the clear() methods of
		 * ImageCell, Album and Episode, so it is hit on every construction of those messages.
		 */
		public static ImageUrl[] emptyArray()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$ImageUrl;", null,
						new Object[0]);
				if (result != null)
				{
					return (ImageUrl[]) result.value;
				}
			}
			// Lazily initializes the empty array
			if (_emptyArray == null)
			{
				synchronized (InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new ImageUrl[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional string url = 1;
		public String url;

		// optional string uri = 2;
		public String uri;

		// optional int64 width = 3;
		public long width;

		// optional int64 height = 4;
		public long height;

		// repeated string url_list = 5;
		public String[] urlList;

		// optional int32 image_style = 6;
		public int imageStyle;

		// repeated string large_url_list = 7;
		public String[] largeUrlList;

		// repeated string medium_url_list = 8;
		public String[] mediumUrlList;

		// repeated string thumb_url_list = 9;
		public String[] thumbUrlList;

		// optional int64 blur_bg_color = 10;
		public long blurBgColor;

		// optional int32 image_type = 11;
		public int imageType;

		public ImageUrl()
		{
			clear();
		}

		/**
		 * Resets every field and marks the size unknown. The four URL lists share the nano
		 * library's empty string array.
		 */
		public ImageUrl clear()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$ImageUrl;", this,
						new Object[0]);
				if (result != null)
				{
					return (ImageUrl) result.value;
				}
			}
			url = "";
			uri = "";
			width = 0L;
			height = 0L;
			urlList = WireFormatNano.EMPTY_STRING_ARRAY;
			imageStyle = 0;
			largeUrlList = WireFormatNano.EMPTY_STRING_ARRAY;
			mediumUrlList = WireFormatNano.EMPTY_STRING_ARRAY;
			thumbUrlList = WireFormatNano.EMPTY_STRING_ARRAY;
			blurBgColor = 0L;
			imageType = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields 1 to 11 in order and skips defaults. Each URL list is written one string
		 * per record.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{output}) != null)
			{
				return;
			}
			if (!this.url.equals(""))
			{
				output.writeString(1, this.url);
			}
			if (!this.uri.equals(""))
			{
				output.writeString(2, this.uri);
			}
			if (this.width != 0L)
			{
				output.writeInt64(3, this.width);
			}
			if (this.height != 0L)
			{
				output.writeInt64(4, this.height);
			}
			// Null lists and null entries are skipped; an empty string entry is still written.
			if (this.urlList != null && this.urlList.length > 0)
			{
				for (int i = 0; i < this.urlList.length; i++)
				{
					String element = this.urlList[i];
					if (element != null)
					{
						output.writeString(5, element);
					}
				}
			}
			if (this.imageStyle != 0)
			{
				output.writeInt32(6, this.imageStyle);
			}
			if (this.largeUrlList != null && this.largeUrlList.length > 0)
			{
				for (int i = 0; i < this.largeUrlList.length; i++)
				{
					String element = this.largeUrlList[i];
					if (element != null)
					{
						output.writeString(7, element);
					}
				}
			}
			if (this.mediumUrlList != null && this.mediumUrlList.length > 0)
			{
				for (int i = 0; i < this.mediumUrlList.length; i++)
				{
					String element = this.mediumUrlList[i];
					if (element != null)
					{
						output.writeString(8, element);
					}
				}
			}
			if (this.thumbUrlList != null && this.thumbUrlList.length > 0)
			{
				for (int i = 0; i < this.thumbUrlList.length; i++)
				{
					String element = this.thumbUrlList[i];
					if (element != null)
					{
						output.writeString(9, element);
					}
				}
			}
			if (this.blurBgColor != 0L)
			{
				output.writeInt64(10, this.blurBgColor);
			}
			if (this.imageType != 0)
			{
				output.writeInt32(11, this.imageType);
			}
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo(). All fields here are numbered 1 to 15, so every tag costs one byte.
		 */
		@Override
		protected int computeSerializedSize()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (result != null)
				{
					return (Integer) result.value;
				}
			}
			int size = super.computeSerializedSize();
			if (!this.url.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
			}
			if (!this.uri.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(2, this.uri);
			}
			if (this.width != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(3, this.width);
			}
			if (this.height != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(4, this.height);
			}
			// Fields 5, 7, 8 and 9 have one-byte tags, so each non-null string adds its
			// length-prefixed size plus 1, not the 2 used for Album's fields 20 and 21.
			if (this.urlList != null && this.urlList.length > 0)
			{
				int dataCount = 0;
				int dataSize = 0;
				for (int i = 0; i < this.urlList.length; i++)
				{
					String element = this.urlList[i];
					if (element != null)
					{
						dataCount++;
						dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
					}
				}
				size += dataSize;
				// Example: {"ab", "cde"} adds data bytes 3 + 4 and tag bytes 2, a total of 9.
				size += 1 * dataCount;
			}
			if (this.imageStyle != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(6, this.imageStyle);
			}
			if (this.largeUrlList != null && this.largeUrlList.length > 0)
			{
				int dataCount = 0;
				int dataSize = 0;
				for (int i = 0; i < this.largeUrlList.length; i++)
				{
					String element = this.largeUrlList[i];
					if (element != null)
					{
						dataCount++;
						dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
					}
				}
				size += dataSize;
				size += 1 * dataCount;
			}
			if (this.mediumUrlList != null && this.mediumUrlList.length > 0)
			{
				int dataCount = 0;
				int dataSize = 0;
				for (int i = 0; i < this.mediumUrlList.length; i++)
				{
					String element = this.mediumUrlList[i];
					if (element != null)
					{
						dataCount++;
						dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
					}
				}
				size += dataSize;
				size += 1 * dataCount;
			}
			if (this.thumbUrlList != null && this.thumbUrlList.length > 0)
			{
				int dataCount = 0;
				int dataSize = 0;
				for (int i = 0; i < this.thumbUrlList.length; i++)
				{
					String element = this.thumbUrlList[i];
					if (element != null)
					{
						dataCount++;
						dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
					}
				}
				size += dataSize;
				size += 1 * dataCount;
			}
			if (this.blurBgColor != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(10, this.blurBgColor);
			}
			if (this.imageType != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(11, this.imageType);
			}
			return size;
		}

		/**
		 * Reads tags until the input ends. URL lists append, imageStyle and imageType keep only
		 * accepted values, and other fields take the last value.
		 */
		@Override
		public ImageUrl mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$ImageUrl;",
						this, new Object[]{input});
				if (result != null)
				{
					return (ImageUrl) result.value;
				}
			}
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
					case 0:
						return this;
					default:
						{
							if (!WireFormatNano.parseUnknownField(input, tag))
							{
								return this;
							}
							break;
						}
					case 10:
					{
						this.url = input.readString();
						break;
					}
					case 18:
					{
						this.uri = input.readString();
						break;
					}
					case 24:
					{
						this.width = input.readInt64();
						break;
					}
					case 32:
					{
						this.height = input.readInt64();
						break;
					}
					// Tag 42 is field 5. Like the other lists, a run of urlList records is counted
					// first, then appended after existing entries.
					case 42:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
						int i = this.urlList == null ? 0 : this.urlList.length;
						String[] newArray = new String[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.urlList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = input.readString();
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = input.readString();
						this.urlList = newArray;
						break;
					}
					// imageStyle keeps 0 to 4, and case 88 below keeps imageType 0 to 2. A
					// rejected value leaves the field as it was.
					case 48:
					{
						int value = input.readInt32();
						switch (value)
						{
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
							{
								this.imageStyle = value;
								break;
							}
						}
						break;
					}
					case 58:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
						int i = this.largeUrlList == null ? 0 : this.largeUrlList.length;
						String[] newArray = new String[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.largeUrlList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = input.readString();
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = input.readString();
						this.largeUrlList = newArray;
						break;
					}
					case 66:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
						int i = this.mediumUrlList == null ? 0 : this.mediumUrlList.length;
						String[] newArray = new String[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.mediumUrlList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = input.readString();
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = input.readString();
						this.mediumUrlList = newArray;
						break;
					}
					case 74:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
						int i = this.thumbUrlList == null ? 0 : this.thumbUrlList.length;
						String[] newArray = new String[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.thumbUrlList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = input.readString();
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = input.readString();
						this.thumbUrlList = newArray;
						break;
					}
					case 80:
					{
						this.blurBgColor = input.readInt64();
						break;
					}
					// Tag 88 is field 11 as a varint. As with imageStyle, no accepted-value check
					// applies on writing.
					case 88:
					{
						int value = input.readInt32();
						switch (value)
						{
							case 0:
							case 1:
							case 2:
							{
								this.imageType = value;
								break;
							}
						}
						break;
					}
				}
			}
		}

		/**
		 * Parses a complete ImageUrl from a byte array; malformed bytes raise
		 * InvalidProtocolBufferNanoException.
		 */
		public static ImageUrl parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$ImageUrl;", null,
						new Object[]{data});
				if (result != null)
				{
					return (ImageUrl) result.value;
				}
			}
			return MessageNano.mergeFrom(new ImageUrl(), data);
		}

		public static ImageUrl parseFrom(CodedInputByteBufferNano input) throws IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$ImageUrl;",
						null, new Object[]{input});
				if (result != null)
				{
					return (ImageUrl) result.value;
				}
			}
			return new ImageUrl().mergeFrom(input);
		}
	}

	/**
	 * Message for a video: width and height, a vid string, two token strings, a duration held as a
	 * double, and a list of EncodedVideoInfo variants in field 6. Episode holds at most one of
	 * these.
	 */
	public final static class VideoInfo extends
			MessageNano
	{

		// Patch hook: a non-null result from it replaces the method's own work.
		private static volatile IFixer __fixer_ly06__;
		private static volatile VideoInfo[] _emptyArray;
		public static VideoInfo[] emptyArray()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$VideoInfo;", null,
						new Object[0]);
				if (result != null)
				{
					return (VideoInfo[]) result.value;
				}
			}
			// Lazily initializes the empty array
			if (_emptyArray == null)
			{
				synchronized (InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new VideoInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional int64 width = 1;
		public long width;

		// optional int64 height = 2;
		public long height;

		// optional string vid = 3;
		public String vid;

		// optional string auth_token = 4;
		public String authToken;

		// optional double duration = 5;
		public double duration;

		// repeated EncodedVideoInfo encoded_video_info_list = 6;
		public EncodedVideoInfo[] encodedVideoInfoList;

		// optional string business_token = 7;
		public String businessToken;

		public VideoInfo()
		{
			clear();
		}

		/**
		 * Resets every field, including duration to positive 0.0, and marks the size unknown.
		 */
		public VideoInfo clear()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$VideoInfo;", this,
						new Object[0]);
				if (result != null)
				{
					return (VideoInfo) result.value;
				}
			}
			width = 0L;
			height = 0L;
			vid = "";
			authToken = "";
			// 0D is positive zero, the only duration bit pattern that writeTo() treats as the
			// default.
			duration = 0D;
			encodedVideoInfoList = EncodedVideoInfo.emptyArray();
			businessToken = "";
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields 1 to 7 in order and skips defaults. The double is compared by bit pattern,
		 * not by ==.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{output}) != null)
			{
				return;
			}
			if (this.width != 0L)
			{
				output.writeInt64(1, this.width);
			}
			if (this.height != 0L)
			{
				output.writeInt64(2, this.height);
			}
			if (!this.vid.equals(""))
			{
				output.writeString(3, this.vid);
			}
			if (!this.authToken.equals(""))
			{
				output.writeString(4, this.authToken);
			}
			// Compares raw bits, so -0.0, which equals 0.0 under == but has different bits, is
			// still written, and NaN is written too; only positive 0.0 counts as the default. A
			// written double costs 9 bytes: a tag byte and 8 fixed bytes.
			if (Double.doubleToLongBits(this.duration) != Double.doubleToLongBits(0D))
			{
				output.writeDouble(5, this.duration);
			}
			if (this.encodedVideoInfoList != null && this.encodedVideoInfoList.length > 0)
			{
				for (int i = 0; i < this.encodedVideoInfoList.length; i++)
				{
					EncodedVideoInfo element = this.encodedVideoInfoList[i];
					if (element != null)
					{
						output.writeMessage(6, element);
					}
				}
			}
			if (!this.businessToken.equals(""))
			{
				output.writeString(7, this.businessToken);
			}
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo(), using the same bit-pattern test for duration so both agree on whether
		 * field 5 is present.
		 */
		@Override
		protected int computeSerializedSize()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (result != null)
				{
					return (Integer) result.value;
				}
			}
			int size = super.computeSerializedSize();
			if (this.width != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.width);
			}
			if (this.height != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(2, this.height);
			}
			if (!this.vid.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(3, this.vid);
			}
			if (!this.authToken.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(4, this.authToken);
			}
			// computeDoubleSize is fixed: 1 tag byte plus 8 data bytes for field 5, whatever the
			// value.
			if (Double.doubleToLongBits(this.duration) != Double.doubleToLongBits(0D))
			{
				size += CodedOutputByteBufferNano.computeDoubleSize(5, this.duration);
			}
			if (this.encodedVideoInfoList != null && this.encodedVideoInfoList.length > 0)
			{
				for (int i = 0; i < this.encodedVideoInfoList.length; i++)
				{
					EncodedVideoInfo element = this.encodedVideoInfoList[i];
					if (element != null)
					{
						size += CodedOutputByteBufferNano.computeMessageSize(6, element);
					}
				}
			}
			if (!this.businessToken.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(7, this.businessToken);
			}
			return size;
		}

		/**
		 * Reads tags until the input ends. Encoded variants append; other fields take the last
		 * value.
		 */
		@Override
		public VideoInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$VideoInfo;",
						this, new Object[]{input});
				if (result != null)
				{
					return (VideoInfo) result.value;
				}
			}
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
					case 0:
						return this;
					default:
						{
							if (!WireFormatNano.parseUnknownField(input, tag))
							{
								return this;
							}
							break;
						}
					case 8:
					{
						this.width = input.readInt64();
						break;
					}
					case 16:
					{
						this.height = input.readInt64();
						break;
					}
					case 26:
					{
						this.vid = input.readString();
						break;
					}
					case 34:
					{
						this.authToken = input.readString();
						break;
					}
					// Tag 41 is field 5 with wire type 1 (fixed 64-bit), the wire type for
					// doubles. A duration sent with another wire type is skipped as unknown.
					case 41:
					{
						this.duration = input.readDouble();
						break;
					}
					// Tag 50 is field 6. A run of encoded variants is counted, then appended after
					// any already held, as in the other message lists.
					case 50:
					{
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
						int i = this.encodedVideoInfoList == null ? 0 : this.encodedVideoInfoList.length;
						EncodedVideoInfo[] newArray = new EncodedVideoInfo[i + arrayLength];
						if (i != 0)
						{
							java.lang.System.arraycopy(this.encodedVideoInfoList, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++)
						{
							newArray[i] = new EncodedVideoInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new EncodedVideoInfo();
						input.readMessage(newArray[i]);
						this.encodedVideoInfoList = newArray;
						break;
					}
					case 58:
					{
						this.businessToken = input.readString();
						break;
					}
				}
			}
		}

		public static VideoInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$VideoInfo;", null,
						new Object[]{data});
				if (result != null)
				{
					return (VideoInfo) result.value;
				}
			}
			return MessageNano.mergeFrom(new VideoInfo(), data);
		}

		/**
		 * Parses a VideoInfo from the stream's current position into a fresh instance.
		 */
		public static VideoInfo parseFrom(CodedInputByteBufferNano input) throws IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$VideoInfo;",
						null, new Object[]{input});
				if (result != null)
				{
					return (VideoInfo) result.value;
				}
			}
			return new VideoInfo().mergeFrom(input);
		}
	}

	/**
	 * Message for one encoded variant of a video: a definition string, a size, a duration as a
	 * double, and a height and width. Here height is field 4 and width field 5, the reverse of
	 * VideoInfo.
	 */
	public final static class EncodedVideoInfo extends
			MessageNano
	{

		// Patch hook: a non-null result from it replaces the method's own work.
		private static volatile IFixer __fixer_ly06__;
		private static volatile EncodedVideoInfo[] _emptyArray;
		public static EncodedVideoInfo[] emptyArray()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$EncodedVideoInfo;",
						null, new Object[0]);
				if (result != null)
				{
					return (EncodedVideoInfo[]) result.value;
				}
			}
			// Lazily initializes the empty array
			if (_emptyArray == null)
			{
				synchronized (InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new EncodedVideoInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional string definition = 1;
		public String definition;

		// optional int64 size = 2;
		public long size;

		// optional double duration = 3;
		public double duration;

		// optional int64 height = 4;
		public long height;

		// optional int64 width = 5;
		public long width;

		public EncodedVideoInfo()
		{
			clear();
		}

		/**
		 * Resets every field, duration to positive 0.0, and marks the size unknown.
		 */
		public EncodedVideoInfo clear()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$EncodedVideoInfo;", this,
						new Object[0]);
				if (result != null)
				{
					return (EncodedVideoInfo) result.value;
				}
			}
			definition = "";
			size = 0L;
			duration = 0D;
			height = 0L;
			width = 0L;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields 1 to 5 in order and skips defaults. duration uses the same bit-pattern
		 * test as VideoInfo, so -0.0 is written.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{output}) != null)
			{
				return;
			}
			if (!this.definition.equals(""))
			{
				output.writeString(1, this.definition);
			}
			if (this.size != 0L)
			{
				output.writeInt64(2, this.size);
			}
			if (Double.doubleToLongBits(this.duration) != Double.doubleToLongBits(0D))
			{
				output.writeDouble(3, this.duration);
			}
			if (this.height != 0L)
			{
				output.writeInt64(4, this.height);
			}
			if (this.width != 0L)
			{
				output.writeInt64(5, this.width);
			}
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo(). Every field is numbered under 16, so each tag costs one byte.
		 */
		@Override
		protected int computeSerializedSize()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (result != null)
				{
					return (Integer) result.value;
				}
			}
			// This local size shadows the field of the same name. In this method the field is
			// reached only as this.size, so dropping the this. prefix would read the running total
			// instead.
			int size = super.computeSerializedSize();
			if (!this.definition.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(1, this.definition);
			}
			// Reads the message field, not the local total, thanks to the this. prefix.
			if (this.size != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(2, this.size);
			}
			if (Double.doubleToLongBits(this.duration) != Double.doubleToLongBits(0D))
			{
				size += CodedOutputByteBufferNano.computeDoubleSize(3, this.duration);
			}
			if (this.height != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(4, this.height);
			}
			if (this.width != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(5, this.width);
			}
			return size;
		}

		/**
		 * Reads tags until the input ends. Every known field takes the last value read, and none
		 * is filtered.
		 */
		@Override
		public EncodedVideoInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$EncodedVideoInfo;",
						this, new Object[]{input});
				if (result != null)
				{
					return (EncodedVideoInfo) result.value;
				}
			}
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
					case 0:
						return this;
					default:
						{
							if (!WireFormatNano.parseUnknownField(input, tag))
							{
								return this;
							}
							break;
						}
					case 10:
					{
						this.definition = input.readString();
						break;
					}
					case 16:
					{
						this.size = input.readInt64();
						break;
					}
					// Tag 25 is field 3 with fixed 64-bit wire type, which is how duration
					// travels.
					case 25:
					{
						this.duration = input.readDouble();
						break;
					}
					// Tag 32 is field 4, which is height here. In VideoInfo the same tag number
					// would be field 4 of that message, so field meaning comes from the message,
					// not the tag.
					case 32:
					{
						this.height = input.readInt64();
						break;
					}
					case 40:
					{
						this.width = input.readInt64();
						break;
					}
				}
			}
		}

		/**
		 * Parses a complete EncodedVideoInfo from a byte array; malformed bytes raise
		 * InvalidProtocolBufferNanoException.
		 */
		public static EncodedVideoInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$EncodedVideoInfo;",
						null, new Object[]{data});
				if (result != null)
				{
					return (EncodedVideoInfo) result.value;
				}
			}
			return MessageNano.mergeFrom(new EncodedVideoInfo(), data);
		}

		public static EncodedVideoInfo parseFrom(CodedInputByteBufferNano input) throws IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$EncodedVideoInfo;",
						null, new Object[]{input});
				if (result != null)
				{
					return (EncodedVideoInfo) result.value;
				}
			}
			return new EncodedVideoInfo().mergeFrom(input);
		}
	}

	/**
	 * Message for one credited person: an id, name, summary, role name, rank, occupation name and
	 * a type code. Album keeps four lists of these and Episode two.
	 */
	public final static class CelebrityInfo extends
			MessageNano
	{

		// Patch hook: a non-null result from it replaces the method's own work.
		private static volatile IFixer __fixer_ly06__;
		private static volatile CelebrityInfo[] _emptyArray;
		public static CelebrityInfo[] emptyArray()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$CelebrityInfo;", null,
						new Object[0]);
				if (result != null)
				{
					return (CelebrityInfo[]) result.value;
				}
			}
			// Lazily initializes the empty array
			if (_emptyArray == null)
			{
				synchronized (InternalNano.LAZY_INIT_LOCK)
				{
					if (_emptyArray == null)
					{
						_emptyArray = new CelebrityInfo[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional int64 celebrity_id = 1;
		public long celebrityId;

		// optional string name = 2;
		public String name;

		// optional string summary = 3;
		public String summary;

		// optional string role_name = 4;
		public String roleName;

		// optional int32 rank = 5;
		public int rank;

		// optional string occupation_name = 6;
		public String occupationName;

		// optional int32 celebrity_type = 7;
		public int celebrityType;

		public CelebrityInfo()
		{
			clear();
		}

		/**
		 * Resets every field to its default and marks the size unknown.
		 */
		public CelebrityInfo clear()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$CelebrityInfo;", this,
						new Object[0]);
				if (result != null)
				{
					return (CelebrityInfo) result.value;
				}
			}
			celebrityId = 0L;
			name = "";
			summary = "";
			roleName = "";
			rank = 0;
			occupationName = "";
			celebrityType = 0;
			cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields 1 to 7 in order and skips defaults.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{output}) != null)
			{
				return;
			}
			if (this.celebrityId != 0L)
			{
				output.writeInt64(1, this.celebrityId);
			}
			if (!this.name.equals(""))
			{
				output.writeString(2, this.name);
			}
			if (!this.summary.equals(""))
			{
				output.writeString(3, this.summary);
			}
			if (!this.roleName.equals(""))
			{
				output.writeString(4, this.roleName);
			}
			if (this.rank != 0)
			{
				output.writeInt32(5, this.rank);
			}
			if (!this.occupationName.equals(""))
			{
				output.writeString(6, this.occupationName);
			}
			if (this.celebrityType != 0)
			{
				output.writeInt32(7, this.celebrityType);
			}
			super.writeTo(output);
		}

		/**
		 * Mirrors writeTo(). A negative rank or celebrityType would be counted at 10 data bytes,
		 * matching what writeInt32 emits.
		 */
		@Override
		protected int computeSerializedSize()
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (result != null)
				{
					return (Integer) result.value;
				}
			}
			int size = super.computeSerializedSize();
			if (this.celebrityId != 0L)
			{
				size += CodedOutputByteBufferNano.computeInt64Size(1, this.celebrityId);
			}
			if (!this.name.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
			}
			if (!this.summary.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(3, this.summary);
			}
			if (!this.roleName.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(4, this.roleName);
			}
			if (this.rank != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(5, this.rank);
			}
			if (!this.occupationName.equals(""))
			{
				size += CodedOutputByteBufferNano.computeStringSize(6, this.occupationName);
			}
			if (this.celebrityType != 0)
			{
				size += CodedOutputByteBufferNano.computeInt32Size(7, this.celebrityType);
			}
			return size;
		}

		/**
		 * Reads tags until the input ends. Text and numeric fields take the last value;
		 * celebrityType is filtered.
		 */
		@Override
		public CelebrityInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$CelebrityInfo;",
						this, new Object[]{input});
				if (result != null)
				{
					return (CelebrityInfo) result.value;
				}
			}
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
					case 0:
						return this;
					default:
						{
							if (!WireFormatNano.parseUnknownField(input, tag))
							{
								return this;
							}
							break;
						}
					case 8:
					{
						this.celebrityId = input.readInt64();
						break;
					}
					case 18:
					{
						this.name = input.readString();
						break;
					}
					case 26:
					{
						this.summary = input.readString();
						break;
					}
					case 34:
					{
						this.roleName = input.readString();
						break;
					}
					case 40:
					{
						this.rank = input.readInt32();
						break;
					}
					case 50:
					{
						this.occupationName = input.readString();
						break;
					}
					// Tag 56 is field 7 as a varint. celebrityType keeps only 0 to 8, and any
					// other value leaves it unchanged.
					case 56:
					{
						int value = input.readInt32();
						switch (value)
						{
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:
							case 8:
							{
								this.celebrityType = value;
								break;
							}
						}
						break;
					}
				}
			}
		}

		/**
		 * Parses a complete CelebrityInfo from a byte array; malformed bytes raise
		 * InvalidProtocolBufferNanoException.
		 */
		public static CelebrityInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$CelebrityInfo;", null,
						new Object[]{data});
				if (result != null)
				{
					return (CelebrityInfo) result.value;
				}
			}
			return MessageNano.mergeFrom(new CelebrityInfo(), data);
		}

		/**
		 * Parses a CelebrityInfo from the stream's current position into a fresh instance.
		 */
		public static CelebrityInfo parseFrom(CodedInputByteBufferNano input) throws IOException
		{
			IFixer fixer = __fixer_ly06__;
			if (fixer != null)
			{
				FixerResult result = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$CelebrityInfo;",
						null, new Object[]{input});
				if (result != null)
				{
					return (CelebrityInfo) result.value;
				}
			}
			return new CelebrityInfo().mergeFrom(input);
		}
	}
}
