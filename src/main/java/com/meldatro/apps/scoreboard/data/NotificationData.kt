/*
 * Holds one push notification's fields so they can be read from JSON with Jackson, passed between
 * components as a Parcelable intent extra, or copied with clone. Jackson fills the properties
 * through the no-argument constructor, skips unknown keys and leaves null fields out when writing,
 * while the Parcel constructor and writeToParcel move the same seven fields in one fixed order.
 */
package com.meldatro.apps.scoreboard.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
class NotificationData() : Cloneable, Parcelable, Serializable {

    @JsonProperty("title") var title: String? = ""

    @JsonProperty("message") var message: String? = ""

    /**
     * The receiving service overwrites this with the message sender after parsing, whatever the
     * payload held.
     */
    var from: String? = ""

    @JsonProperty("priority") var priority: Int = 0

    @JsonProperty("photoUrl") var photoUrl: String? = ""

    @JsonProperty("timeStamp") var timeStamp: Long = 0

    /**
     * Default channel kept when the payload has no channelId key.
     */
    @JsonProperty("channelId") var channelId: String? = "GENERAL_NOTIFICATION"

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order alone
     * would shift values into the wrong fields, for example reading the priority int out of string
     * data.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        message = parcel.readString()
        from = parcel.readString()
        priority = parcel.readInt()
        photoUrl = parcel.readString()
        timeStamp = parcel.readLong()
        channelId = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return ("NotificationModel{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", from='" + from + '\'' +
                ", priority=" + priority +
                ", photoUrl='" + photoUrl + '\'' +
                ", timeStamp=" + timeStamp +
                ", channelId='" + channelId + '\'' +
                '}')
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(from)
        dest.writeInt(priority)
        dest.writeString(photoUrl)
        dest.writeLong(timeStamp)
        dest.writeString(channelId)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): NotificationData {
        val clone = super.clone() as NotificationData

        clone.title = this.title
        clone.message = this.message
        clone.from = this.from
        clone.priority = this.priority
        clone.photoUrl = this.photoUrl
        clone.timeStamp = this.timeStamp
        clone.channelId = this.channelId

        return clone
    }

    companion object CREATOR : Parcelable.Creator<NotificationData> {
        override fun createFromParcel(parcel: Parcel): NotificationData {
            return NotificationData(parcel)
        }

        override fun newArray(size: Int): Array<NotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
