/*
 * Carries the two team colour strings, defaulting to the hex values below when JSON or a caller
 * does not set them, and moves them through a Parcel as teamAColor then teamBColor. Jackson
 * ignores unknown keys and leaves null colours out when writing.
 */
package com.meldatro.apps.scoreboard.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
class ThemeColorData() : Cloneable, Parcelable {

    @JsonProperty("teamAColor") var teamAColor: String? = "#4267B2"

    @JsonProperty("teamBColor") var teamBColor: String? = "#9E0707"

    /**
     * Must read in the same order writeToParcel writes, team A first; changing only one side would
     * swap the two colours.
     */
    constructor(parcel: Parcel) : this() {
        teamAColor = parcel.readString()
        teamBColor = parcel.readString()
    }

    @JsonIgnore
    override fun describeContents(): Int {
        return 0
    }

    @JsonIgnore
    override fun toString(): String {
        return ("ThemeColorData(" +
                "teamAColor=" + teamAColor +
                ", teamBColor=" + teamBColor +
                ")")
    }

    @JsonIgnore
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(teamAColor)
        parcel.writeString(teamBColor)
    }

    @JsonIgnore
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): ThemeColorData {
        // Object.clone already copies both references; because strings are immutable, the copy and
        // the original can later change their colours independently.
        val clone = super.clone() as ThemeColorData

        clone.teamAColor = this.teamAColor
        clone.teamBColor = this.teamBColor

        return clone
    }

    companion object CREATOR : Parcelable.Creator<ThemeColorData> {
        override fun createFromParcel(parcel: Parcel): ThemeColorData {
            return ThemeColorData(parcel)
        }

        override fun newArray(size: Int): Array<ThemeColorData?> {
            return arrayOfNulls(size)
        }
    }
}
