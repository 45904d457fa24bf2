/*
 * Carries a video's fields between lists, the menu screen and the database as nine strings, and
 * implements Parcelable so it can travel as an intent extra. writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR is how getParcelableExtra rebuilds it.
 */
package almond.xx.videoplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video as the lists and the menu screen pass it around; id is the media store's _id.
 */
public class Track implements Parcelable {
    /**
     * The media store _id as text; MyUtils.playVideo parses it into a long to build the video's
     * content Uri, so it must hold digits.
     */
    private String id;
    private String title;
    private String path;
    /**
     * Only "media" makes isVideo() true.
     */
    private String type;
    private String thumbnailURL;
    private String duration;
    private String publishedAt;
    /**
     * Set and parceled but with no getter, and not stored by MySql, so a track read back from the
     * database has it null.
     */
    private String channelId;
    private String channelTitle;

    public Track() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them; a new field must go at the same
     * place in both.
     */
    protected Track(Parcel in) {
        id = in.readString();
        title = in.readString();
        path = in.readString();
        type = in.readString();
        thumbnailURL = in.readString();
        duration = in.readString();
        publishedAt = in.readString();
        channelId = in.readString();
        channelTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeString(type);
        dest.writeString(thumbnailURL);
        dest.writeString(duration);
        dest.writeString(publishedAt);
        dest.writeString(channelId);
        dest.writeString(channelTitle);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable; getParcelableExtra uses it to rebuild the track from the intent.
     */
    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    public boolean isVideo() {
        // The constant comes first, so a null type gives false.
        return "media".equals(type);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }
}
