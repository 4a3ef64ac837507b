/*
 * Carries an event-list response: an optional Data payload with two event lists, plus an
 * ErrorDetail meta, decodable through kotlinx.serialization and passable between Android
 * components as a Parcelable. The parcel format is hand-written, so writeToParcel and
 * CREATOR.createFromParcel must stay in the same order: presence flag, then Data, then meta. Data
 * writes each list as a count followed by its items, and delegates each item to Event's own
 * writeToParcel and CREATOR.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventListData(
    val data: Data? = null,
    val meta: ErrorDetail?,
) : BaseResponse(), Parcelable {

    @Serializable
    data class Data(
        @SerialName("new_events")
        val newEvents: List<Event> = emptyList(),
        val events: List<Event> = emptyList(),
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Each list is written as its size followed by the items
            dest.writeInt(newEvents.size)
            for (event in newEvents) {
                event.writeToParcel(dest, flags)
            }
            dest.writeInt(events.size)
            for (event in events) {
                event.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    // The count written first tells how many Event reads follow; a count of 0
                    // skips the loop and yields an empty list.
                    val newEventsSize = parcel.readInt()
                    val newEvents = ArrayList<Event>(newEventsSize)
                    for (i in 0 until newEventsSize) {
                        newEvents.add(Event.CREATOR.createFromParcel(parcel))
                    }
                    // Read only after all newEvents items, because writeToParcel writes events
                    // second.
                    val eventsSize = parcel.readInt()
                    val events = ArrayList<Event>(eventsSize)
                    for (i in 0 until eventsSize) {
                        events.add(Event.CREATOR.createFromParcel(parcel))
                    }
                    // Arguments are positional, so newEvents must stay first to match the
                    // constructor.
                    return Data(newEvents, events)
                }

                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 marks whether data is present
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
        // Written after data, so meta is read last in createFromParcel.
        dest.writeParcelable(meta, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventListData> = object : Parcelable.Creator<EventListData> {
            override fun createFromParcel(parcel: Parcel): EventListData {
                // Kotlin evaluates arguments left to right, so the flag and Data are consumed
                // before meta, matching the write order.
                return EventListData(
                    if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<ErrorDetail>(EventListData::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<EventListData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
