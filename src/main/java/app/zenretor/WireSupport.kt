package app.zenretor

import com.squareup.wire.ProtoReader
import okio.ByteString

/**
 * The Wire runtime calls the messages' adapters share.
 */
internal fun byteStringSize(bytes: ByteString): Int = bytes.size

internal inline fun readUnknownFields(reader: ProtoReader, crossinline tagHandler: (Int) -> Any): ByteString =
    reader.forEachTag { tagHandler(it) }

internal fun readUnknownField(reader: ProtoReader, tag: Int) = reader.readUnknownField(tag)
