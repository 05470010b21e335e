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
 * Generated message types for the child-info calls; each one writes its fields by protobuf field
 * number.
 */
public interface Api {
  /**
   * Request with a nickname, a birthdate and a gender. Fields holding their default values are
   * left out of the encoding.
   */
  public final static class UpdateChildInfoRequest extends MessageNano {
    /**
     * When this is set, every method first passes the call to it. A non-null result is returned in
     * place of running the method body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Returns one shared zero-length array. It holds nothing, so callers can share it without
     * copying.
     */
    public static UpdateChildInfoRequest[] emptyArray() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoRequest;", null, new Object[0]);
        if (fix != null) {
          return (UpdateChildInfoRequest[]) fix.value;
        }
      }
      // Double-checked lazy init. The field is volatile, so a thread that skips the lock still
      // sees the fully built array.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpdateChildInfoRequest[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile UpdateChildInfoRequest[] _emptyArray;

    public String nickname;

    public long birthdate;

    public int gender;

    public UpdateChildInfoRequest() {
      super();
      // Puts every field at its default, so a new instance encodes to zero bytes.
      clear();
    }

    public UpdateChildInfoRequest clear() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoRequest;", this, new Object[0]);
        if (fix != null) {
          return (UpdateChildInfoRequest) fix.value;
        }
      }
      // These defaults are exactly the values writeTo skips, so a round trip of a cleared message
      // gives back the same defaults.
      nickname = "";
      birthdate = 0L;
      gender = 0;
      // -1 marks the cached size as unknown, so it is computed again after fields change.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      // If the hook returns a non-null result, nothing at all is written here.
      if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
        // Default values are not sent. A reader that gets no field 1 keeps its own "" default.
        if (!this.nickname.equals("")) {
          output.writeString(1, this.nickname);
        }
        // A negative birthdate is still written, as a 10-byte varint plus a 1-byte tag.
        if (this.birthdate != 0L) {
          output.writeInt64(2, this.birthdate);
        }
        if (this.gender != 0) {
          output.writeInt32(3, this.gender);
        }
        super.writeTo(output);
      }
    }

    @Override
    protected int computeSerializedSize() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
        if (fix != null) {
          return ((Integer) fix.value).intValue();
        }
      }
      // Each condition here must match writeTo exactly. Otherwise the size disagrees with the
      // bytes actually written, and any length prefix built from it is wrong.
      int size = super.computeSerializedSize();
      if (!this.nickname.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.nickname);
      }
      if (this.birthdate != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.birthdate);
      }
      if (this.gender != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.gender);
      }
      return size;
    }

    @Override
    public UpdateChildInfoRequest mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoRequest;", this, new Object[]{input});
        if (fix != null) {
          return (UpdateChildInfoRequest) fix.value;
        }
      }
      // Each tag is (field number << 3) | wire type. Fields may arrive in any order, and a later
      // one overwrites an earlier one.
      while (true) {
        int tag = input.readTag();
        // readTag returns 0 at the end of input, which ends the message.
        if (tag == 0) {
          return this;
        }
        // 10 = field 1, length-delimited (the nickname string).
        if (tag != 10) {
          // 16 = field 2 as a varint. 24 below = field 3 as a varint.
          if (tag == 16) {
            this.birthdate = input.readInt64();
          } else if (tag == 24) {
            // The varint is always read, even when it is rejected, so the stream stays aligned. A
            // rejected value leaves gender as it was, not reset to 0.
            int value = input.readInt32();
            // Only the known gender values are kept; others are skipped.
            switch (value) {
              case 0:
              case 1:
              case 2:
                this.gender = value;
                break;
            }
          } else if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
        } else {
          this.nickname = input.readString();
        }
      }
    }

    public static UpdateChildInfoRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoRequest;", null, new Object[]{data});
        if (fix != null) {
          return (UpdateChildInfoRequest) fix.value;
        }
      }
      // Starts from a fresh instance, so any field missing from data keeps its cleared default.
      return
          MessageNano.mergeFrom(new UpdateChildInfoRequest(), data);
    }

    public static UpdateChildInfoRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoRequest;", null, new Object[]{input});
        if (fix != null) {
          return (UpdateChildInfoRequest) fix.value;
        }
      }
      // Reads until the end of input or an end-group tag, using the same rules as mergeFrom.
      return
          new UpdateChildInfoRequest().mergeFrom(input);
    }
  }

  /**
   * Reply to an update: a status, the child, and a reward. A null field means it was absent on the
   * wire.
   */
  public final static class UpdateChildInfoResponse extends MessageNano {
    private static volatile IFixer __fixer_ly06__;
    public static UpdateChildInfoResponse[] emptyArray() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoResponse;", null, new Object[0]);
        if (fix != null) {
          return (UpdateChildInfoResponse[]) fix.value;
        }
      }
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpdateChildInfoResponse[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile UpdateChildInfoResponse[] _emptyArray;

    public Common.BaseResponse baseResp;

    public Child child;

    public Reward reward;

    public UpdateChildInfoResponse() {
      super();
      clear();
    }

    public UpdateChildInfoResponse clear() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoResponse;", this, new Object[0]);
        if (fix != null) {
          return (UpdateChildInfoResponse) fix.value;
        }
      }
      // Message fields default to null, not to empty instances, so writeTo leaves them out.
      baseResp = null;
      child = null;
      reward = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
        // Only non-null sub-messages are written. Each is length-prefixed using its own serialized
        // size.
        if (this.baseResp != null) {
          output.writeMessage(1, this.baseResp);
        }
        if (this.child != null) {
          output.writeMessage(2, this.child);
        }
        if (this.reward != null) {
          output.writeMessage(3, this.reward);
        }
        super.writeTo(output);
      }
    }

    @Override
    protected int computeSerializedSize() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
        if (fix != null) {
          return ((Integer) fix.value).intValue();
        }
      }
      // Must match writeTo: the same null checks and the same field numbers.
      int size = super.computeSerializedSize();
      if (this.baseResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
      }
      if (this.child != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.child);
      }
      if (this.reward != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.reward);
      }
      return size;
    }

    @Override
    public UpdateChildInfoResponse mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoResponse;", this, new Object[]{input});
        if (fix != null) {
          return (UpdateChildInfoResponse) fix.value;
        }
      }
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        // 10, 18 and 26 are fields 1, 2 and 3, each length-delimited.
        if (tag != 10) {
          if (tag == 18) {
            // An existing instance is reused, so a field seen twice merges into one object instead
            // of being replaced.
            if (this.child == null) {
              this.child = new Child();
            }
            input.readMessage(this.child);
          } else if (tag == 26) {
            if (this.reward == null) {
              this.reward = new Reward();
            }
            input.readMessage(this.reward);
          } else if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
        } else {
          // Same merge rule for the status: a second occurrence fills into the existing instance.
          if (this.baseResp == null) {
            this.baseResp = new Common.BaseResponse();
          }
          input.readMessage(this.baseResp);
        }
      }
    }

    public static UpdateChildInfoResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoResponse;", null, new Object[]{data});
        if (fix != null) {
          return (UpdateChildInfoResponse) fix.value;
        }
      }
      return
          MessageNano.mergeFrom(new UpdateChildInfoResponse(), data);
    }

    public static UpdateChildInfoResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoResponse;", null, new Object[]{input});
        if (fix != null) {
          return (UpdateChildInfoResponse) fix.value;
        }
      }
      return
          new UpdateChildInfoResponse().mergeFrom(input);
    }
  }

  /**
   * Reply to a create call: a status and the new child. Null means absent.
   */
  public final static class CreateChildInfoResponse extends MessageNano {
    private static volatile IFixer __fixer_ly06__;
    public static CreateChildInfoResponse[] emptyArray() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoResponse;", null, new Object[0]);
        if (fix != null) {
          return (CreateChildInfoResponse[]) fix.value;
        }
      }
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CreateChildInfoResponse[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile CreateChildInfoResponse[] _emptyArray;

    public Common.BaseResponse baseResp;

    public Child child;

    public CreateChildInfoResponse() {
      super();
      clear();
    }

    public CreateChildInfoResponse clear() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoResponse;", this, new Object[0]);
        if (fix != null) {
          return (CreateChildInfoResponse) fix.value;
        }
      }
      // Both message fields start null, so an empty reply encodes to zero bytes.
      baseResp = null;
      child = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
        if (this.baseResp != null) {
          output.writeMessage(1, this.baseResp);
        }
        if (this.child != null) {
          output.writeMessage(2, this.child);
        }
        super.writeTo(output);
      }
    }

    @Override
    protected int computeSerializedSize() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
        if (fix != null) {
          return ((Integer) fix.value).intValue();
        }
      }
      int size = super.computeSerializedSize();
      if (this.baseResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
      }
      if (this.child != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.child);
      }
      return size;
    }

    @Override
    public CreateChildInfoResponse mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoResponse;", this, new Object[]{input});
        if (fix != null) {
          return (CreateChildInfoResponse) fix.value;
        }
      }
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        // Tag 10 is the status (field 1). 18 is the child (field 2). Both are length-delimited.
        if (tag != 10) {
          if (tag == 18) {
            // Reused when present, so repeated occurrences merge into one Child.
            if (this.child == null) {
              this.child = new Child();
            }
            input.readMessage(this.child);
          } else if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
        } else {
          if (this.baseResp == null) {
            this.baseResp = new Common.BaseResponse();
          }
          input.readMessage(this.baseResp);
        }
      }
    }

    public static CreateChildInfoResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoResponse;", null, new Object[]{data});
        if (fix != null) {
          return (CreateChildInfoResponse) fix.value;
        }
      }
      return
          MessageNano.mergeFrom(new CreateChildInfoResponse(), data);
    }

    public static CreateChildInfoResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoResponse;", null, new Object[]{input});
        if (fix != null) {
          return (CreateChildInfoResponse) fix.value;
        }
      }
      return
          new CreateChildInfoResponse().mergeFrom(input);
    }
  }

  /**
   * Reply listing children. The children field is a repeated field 2.
   */
  public final static class GetChildrenInfoResponse extends MessageNano {
    private static volatile IFixer __fixer_ly06__;
    public static GetChildrenInfoResponse[] emptyArray() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildrenInfoResponse;", null, new Object[0]);
        if (fix != null) {
          return (GetChildrenInfoResponse[]) fix.value;
        }
      }
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetChildrenInfoResponse[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile GetChildrenInfoResponse[] _emptyArray;

    public Common.BaseResponse baseResp;

    /**
     * Starts as the shared empty array, not null. The checks below still allow null.
     */
    public Child[] children;

    public GetChildrenInfoResponse() {
      super();
      clear();
    }

    public GetChildrenInfoResponse clear() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildrenInfoResponse;", this, new Object[0]);
        if (fix != null) {
          return (GetChildrenInfoResponse) fix.value;
        }
      }
      baseResp = null;
      // Uses the shared zero-length array, which never changes, so a cleared message allocates
      // nothing.
      children = Child.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
        if (this.baseResp != null) {
          output.writeMessage(1, this.baseResp);
        }
        // Each child is written as its own field-2 entry. Null slots are skipped and leave no gap
        // in the encoding.
        if (this.children != null && this.children.length > 0) {
          for (int i = 0; i < this.children.length; i++) {
            Child element = this.children[i];
            if (element != null) {
              output.writeMessage(2, element);
            }
          }
        }
        super.writeTo(output);
      }
    }

    @Override
    protected int computeSerializedSize() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
        if (fix != null) {
          return ((Integer) fix.value).intValue();
        }
      }
      int size = super.computeSerializedSize();
      if (this.baseResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
      }
      // Same null-slot skipping as writeTo, so the size matches the bytes written.
      if (this.children != null && this.children.length > 0) {
        for (int i = 0; i < this.children.length; i++) {
          Child element = this.children[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetChildrenInfoResponse mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildrenInfoResponse;", this, new Object[]{input});
        if (fix != null) {
          return (GetChildrenInfoResponse) fix.value;
        }
      }
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        if (tag != 10) {
          if (tag == 18) {
            // Counts how many field-18 entries follow in a row, starting with the current one.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            // New entries are appended to what is already there. For example, 2 existing children
            // and 3 entries in a row give an array of 5, filled at positions 2 to 4.
            int i = this.children == null ? 0 : this.children.length;
            Child[] newArray = new Child[(i + arrayLength)];
            if (i != 0) {
              // The earlier children keep their positions at the front.
              System.arraycopy(this.children, 0, newArray, 0, i);
            }
            // Every entry except the last is followed by readTag, which consumes the next field-18
            // tag that the count already found.
            while (i < newArray.length - 1) {
              newArray[i] = new Child();
              input.readMessage(newArray[i]);
              input.readTag();
              i++;
            }
            // The last entry is read without consuming a tag, so the outer loop reads whatever
            // comes next.
            newArray[i] = new Child();
            input.readMessage(newArray[i]);
            // Only assigned after every read finishes. If a read throws, the old array stays in
            // place.
            this.children = newArray;
          } else if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
        } else {
          if (this.baseResp == null) {
            this.baseResp = new Common.BaseResponse();
          }
          input.readMessage(this.baseResp);
        }
      }
    }

    /**
     * Bytes that are not well-formed protobuf fail with InvalidProtocolBufferNanoException rather
     * than returning a partial message.
     */
    public static GetChildrenInfoResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildrenInfoResponse;", null, new Object[]{data});
        if (fix != null) {
          return (GetChildrenInfoResponse) fix.value;
        }
      }
      return
          MessageNano.mergeFrom(new GetChildrenInfoResponse(), data);
    }

    public static GetChildrenInfoResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildrenInfoResponse;", null, new Object[]{input});
        if (fix != null) {
          return (GetChildrenInfoResponse) fix.value;
        }
      }
      return
          new GetChildrenInfoResponse().mergeFrom(input);
    }
  }
}
