/*
 * Describes a trashed item as a Parcelable, with its path, Uri, name, timestamp, integer type and
 * a mutable selection flag, so it can pass between Android components.
 */
package com.cyvara.screenrecorder.videorecorder.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * isSelected is the only var, so selection can be toggled on a shared instance without rebuilding
 * it. It defaults to false for new items.
 */
class TrashModel(
    val path: String,
    val uri: Uri,
    val name: String,
    private val timestamp: Long,
    val type: Int,
    var isSelected: Boolean = false
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them (path, uri, name, timestamp,
     * type, selected), so both must change together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(Uri::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeParcelable(uri, flags)
        parcel.writeString(name)
        parcel.writeLong(timestamp)
        parcel.writeInt(type)
        // The flag is stored as one byte, 1 for true and 0 for false, and the constructor reads
        // any nonzero byte back as true.
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrashModel> {
        override fun createFromParcel(parcel: Parcel): TrashModel {
            return TrashModel(parcel)
        }

        override fun newArray(size: Int): Array<TrashModel?> {
            return arrayOfNulls(size)
        }
    }
}
