/*
 * Holds one duration in milliseconds as a protobuf nano message and converts it to and from wire
 * bytes. The constructor calls clear(), so new and parsed messages start at the default value.
 * writeTo and computeSerializedSize both skip the field when it equals that default, so they must
 * use the same constant.
 */
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DurationMessage extends MessageNano {

    /**
     * Created lazily under the library lock; volatile lets the unlocked first check in
     * getEmptyArray see the published array.
     */
    public static volatile DurationMessage[] emptyArray;
    
    public long intervalMillis;

    public DurationMessage() {
        clear();
    }

    public static DurationMessage[] getEmptyArray() {
        if (emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new DurationMessage[0];
                }
            }
        }
        return emptyArray;
    }

    public DurationMessage clear() {
        // default of ten days in milliseconds
        intervalMillis = 864000000L;

        // Minus one marks the cached size as unknown, so it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The default is not written, so a default message encodes to zero bytes and decodes back
        // to the default through clear().
        if (intervalMillis != 864000000L) {
            output.writeInt64(1, intervalMillis);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (intervalMillis != 864000000L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, intervalMillis);
        }
        return size;
    }

    @Override
    public DurationMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    return this;

                // Tag 8 is field 1 with varint wire type (1 << 3 | 0); if it repeats, the last
                // value wins.
                case 8: {
                    intervalMillis = input.readInt64();
                    break;
                }

                default: {
                    // Other fields are skipped; a false result, such as on an end-group tag, stops
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static DurationMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DurationMessage(), data);
    }

    public static DurationMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new DurationMessage().mergeFrom(input);
    }
}
