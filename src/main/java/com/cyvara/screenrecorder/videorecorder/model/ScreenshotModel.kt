/*
 * Carries a screenshot's path, content Uri, name and timestamp as a Parcelable so it can travel in
 * an Intent or Bundle. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.cyvara.screenrecorder.videorecorder.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class ScreenshotModel(val path: String, val uri: Uri, private val name: String, private val timestamp: Long) :
    Parcelable {
    /**
     * The non-null assertions throw if a string or Uri was stored as null, so the parcel has to
     * come from writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(Uri::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(path)
        parcel?.writeParcelable(uri, flags)
        parcel?.writeString(name)
        parcel?.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScreenshotModel> {
        override fun createFromParcel(parcel: Parcel): ScreenshotModel {
            return ScreenshotModel(parcel)
        }

        override fun newArray(size: Int): Array<ScreenshotModel?> {
            return arrayOfNulls(size)
        }
    }
}
