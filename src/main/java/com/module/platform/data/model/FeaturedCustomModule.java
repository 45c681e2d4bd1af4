/*
 * Models a featured-section response with two parts, a custom list and a project (subject) list,
 * which Gson fills by the keys in each SerializedName. Both parts implement ListItem, so a caller
 * can read an id, the object itself as the result, and a display title without knowing which kind
 * it holds. Both parts are also Parcelable. Each writeToParcel writes its fields in a fixed order,
 * and the matching Parcel constructor reads them back in exactly that order. CustomList carries
 * nested ListSon entries, which travel inside its parcel as a typed list rebuilt through
 * ListSon.CREATOR. ProjectList also derives the link values that a click on its cover reads.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the response. When a key is missing from the JSON, Gson leaves the matching field at its
 * default, so either getter can return null.
 */
public final class FeaturedCustomModule {
    @SerializedName("custom_list")
    private CustomList customList;
    @SerializedName("project_list")
    private ProjectList projectList;

    public final CustomList getCustomList() {
        return customList;
    }

    public final ProjectList getProjectList() {
        return projectList;
    }

    /**
     * Common view over both list kinds. CustomList and ProjectList implement it as a raw type, so
     * their getResult returns Object and callers must cast.
     */
    public interface ListItem<T> {
        int getItemId();

        T getResult();

        String getDisplayTitle();
    }

    /**
     * Section built from the custom_list key. It holds header fields plus the list_son entries
     * shown under it.
     */
    public static class CustomList implements ListItem, Parcelable {
        @SerializedName("id")
        private int listId;
        @SerializedName("type_name")
        private String typeName;
        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("type")
        private int listType;
        @SerializedName("style")
        private int style;
        /**
         * The game_ids value stays a single string and is not split or parsed here.
         */
        @SerializedName("game_ids")
        private String gameIds;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("sort")
        private int sort;
        @SerializedName("createtime")
        private String createTime;
        @SerializedName("deletetime")
        private String deleteTime;
        @SerializedName("updatetime")
        private String updateTime;
        @SerializedName("status")
        private int status;
        @SerializedName("is_larger")
        private int isLarger;
        @SerializedName("list_son")
        private List<ListSon> listSon;

        /**
         * Reads in the order listId, listType, subtitle, title and so on, which is not declaration
         * order. It must match writeToParcel field for field, or every later value lands in the
         * wrong field.
         */
        public CustomList(Parcel in) {
            this.listId = in.readInt();
            this.listType = in.readInt();
            this.subtitle = in.readString();
            this.title = in.readString();
            this.typeName = in.readString();
            this.createTime = in.readString();
            this.updateTime = in.readString();
            this.deleteTime = in.readString();
            this.userName = in.readString();
            this.sort = in.readInt();
            this.gameIds = in.readString();
            this.status = in.readInt();
            this.style = in.readInt();
            this.isLarger = in.readInt();
            // Read last because writeToParcel writes the typed list last. Each element is rebuilt
            // through ListSon.CREATOR.
            this.listSon = in.createTypedArrayList(ListSon.CREATOR);
        }

        /**
         * Parcelable requires this CREATOR for unmarshalling. newArray only allocates an array of
         * nulls of the given size.
         */
        public static final Creator<CustomList> CREATOR = new Creator<CustomList>() {
            @Override
            public final CustomList createFromParcel(Parcel source) {
                return new CustomList(source);
            }

            @Override
            public final CustomList[] newArray(int size) {
                return new CustomList[size];
            }
        };

        @Override
        public final int getItemId() {
            return listId;
        }

        /**
         * The result is this same instance, so getResult and the item are the same object.
         */
        @Override
        public final Object getResult() {
            return this;
        }

        /**
         * When TextHelper judges the title blank, an empty string is returned in place of the raw
         * value.
         */
        @Override
        public final String getDisplayTitle() {
            return TextHelper.isNotBlank(title) ? title : "";
        }

        /**
         * Returns the raw int from is_larger as it arrived, not a boolean.
         */
        public final int isLarger() {
            return isLarger;
        }

        public final List<ListSon> getListSon() {
            return listSon;
        }

        public final int getStyle() {
            return style;
        }

        public final String getSubtitle() {
            return subtitle;
        }

        public final String getTitle() {
            return title;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * The write order here is the contract the Parcel constructor reads against. Add or move a
         * field in both places at the same position.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.listId);
            dest.writeInt(this.listType);
            dest.writeString(this.subtitle);
            dest.writeString(this.title);
            dest.writeString(this.typeName);
            dest.writeString(this.createTime);
            dest.writeString(this.updateTime);
            dest.writeString(this.deleteTime);
            dest.writeString(this.userName);
            dest.writeInt(this.sort);
            dest.writeString(this.gameIds);
            dest.writeInt(this.status);
            dest.writeInt(this.style);
            dest.writeInt(this.isLarger);
            // writeTypedList must stay last to pair with createTypedArrayList at the end of the
            // constructor.
            dest.writeTypedList(this.listSon);
        }

        /**
         * One element of list_son. It is parcelled separately and written inside its parent's
         * parcel.
         */
        public static class ListSon implements Parcelable {
            @SerializedName("id")
            private int sonId;
            @SerializedName("name")
            private String sonName;
            @SerializedName("introduction")
            private String introduction;
            @SerializedName("downum")
            private int downloadCount;
            @SerializedName("filesize")
            private String fileSize;
            @SerializedName("type_name")
            private String typeName;
            @SerializedName("icon")
            private String icon;
            @SerializedName("background")
            private String background;
            @SerializedName("features")
            private String features;
            @SerializedName("fileurl")
            private String fileUrl;
            @SerializedName("discount")
            private String discount;
            @SerializedName("coupon_count")
            private int couponCount;
            @SerializedName("createtimes")
            private String createTimes;
            @SerializedName("tag")
            private List<String> tags;
            @SerializedName("key_tag")
            private List<String> keyTags;
            @SerializedName("gs_updatetime")
            private String gs_updatetime;
            @SerializedName("bannerground")
            private String bannerBackground;
            @SerializedName("starttime")
            private String startTime;
            @SerializedName("sort")
            private int sort;
            @SerializedName("game_url")
            private String gameUrl;
            @SerializedName("url")
            private String url;

            /**
             * The order is sonId, sonName, features, icon and so on, matching writeToParcel and
             * not the field declarations.
             */
            public ListSon(Parcel in) {
                this.sonId = in.readInt();
                this.sonName = in.readString();
                this.features = in.readString();
                this.icon = in.readString();
                this.introduction = in.readString();
                this.bannerBackground = in.readString();
                this.background = in.readString();
                this.downloadCount = in.readInt();
                // tags is read before keyTags, the same order in which writeStringList writes
                // them. Swapping either side swaps the two lists.
                this.tags = in.createStringArrayList();
                this.keyTags = in.createStringArrayList();
                this.createTimes = in.readString();
                this.typeName = in.readString();
                this.fileSize = in.readString();
                this.fileUrl = in.readString();
                this.gs_updatetime = in.readString();
                this.startTime = in.readString();
                this.couponCount = in.readInt();
                this.discount = in.readString();
                this.sort = in.readInt();
                this.gameUrl = in.readString();
                this.url = in.readString();
            }

            public static final Creator<ListSon> CREATOR = new Creator<ListSon>() {
                @Override
                public final ListSon createFromParcel(Parcel source) {
                    return new ListSon(source);
                }

                @Override
                public final ListSon[] newArray(int size) {
                    return new ListSon[size];
                }
            };

            public final String getBannerBackground() {
                return bannerBackground;
            }

            public final int getCouponCount() {
                return couponCount;
            }

            public final String getDiscount() {
                return discount;
            }

            public final String getFileUrl() {
                return fileUrl;
            }

            public final String getIcon() {
                return icon;
            }

            public final int getSonId() {
                return sonId;
            }

            public final List<String> getKeyTags() {
                return keyTags;
            }

            public final String getSonName() {
                return sonName;
            }

            public final String getStartTime() {
                return startTime;
            }

            public final List<String> getTags() {
                return tags;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            /**
             * Must mirror the ListSon Parcel constructor exactly, including the two string lists
             * in the middle and url at the end.
             */
            @Override
            public final void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.sonId);
                dest.writeString(this.sonName);
                dest.writeString(this.features);
                dest.writeString(this.icon);
                dest.writeString(this.introduction);
                dest.writeString(this.bannerBackground);
                dest.writeString(this.background);
                dest.writeInt(this.downloadCount);
                dest.writeStringList(this.tags);
                dest.writeStringList(this.keyTags);
                dest.writeString(this.createTimes);
                dest.writeString(this.typeName);
                dest.writeString(this.fileSize);
                dest.writeString(this.fileUrl);
                dest.writeString(this.gs_updatetime);
                dest.writeString(this.startTime);
                dest.writeInt(this.couponCount);
                dest.writeString(this.discount);
                dest.writeInt(this.sort);
                dest.writeString(this.gameUrl);
                dest.writeString(this.url);
            }
        }
    }

    /**
     * Section built from the project_list key. Besides its own fields it exposes jump and link
     * values derived from type and pid.
     */
    public static class ProjectList implements ListItem, Parcelable {
        @SerializedName("id")
        private int projectId;
        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("type")
        private int type;
        @SerializedName("image")
        private String image;
        @SerializedName("inside_image")
        private String insideImage;
        /**
         * Kept as a string. getLinkType treats a blank value or the literal "0" as "no linked id".
         */
        @SerializedName("pid")
        private String pid;
        @SerializedName("is_count")
        private int isCount;
        @SerializedName("sort")
        private int sort;
        @SerializedName("createtime")
        private String createTime;
        @SerializedName("deletetime")
        private String deleteTime;
        @SerializedName("updatetime")
        private String updateTime;
        @SerializedName("status")
        private int status;
        @SerializedName("label")
        private int label;

        /**
         * Reads projectId, title, subtitle, type, image, pid, sort, status, the three times,
         * isCount, insideImage, then label. It must match writeToParcel in the same order.
         */
        public ProjectList(Parcel in) {
            this.projectId = in.readInt();
            this.title = in.readString();
            this.subtitle = in.readString();
            this.type = in.readInt();
            this.image = in.readString();
            this.pid = in.readString();
            this.sort = in.readInt();
            this.status = in.readInt();
            this.createTime = in.readString();
            this.updateTime = in.readString();
            this.deleteTime = in.readString();
            this.isCount = in.readInt();
            this.insideImage = in.readString();
            this.label = in.readInt();
        }

        public static final Creator<ProjectList> CREATOR = new Creator<ProjectList>() {
            @Override
            public final ProjectList createFromParcel(Parcel source) {
                return new ProjectList(source);
            }

            @Override
            public final ProjectList[] newArray(int size) {
                return new ProjectList[size];
            }
        };

        @Override
        public final int getItemId() {
            return projectId;
        }

        @Override
        public final Object getResult() {
            return this;
        }

        /**
         * When TextHelper judges the title blank, an empty string is returned in its place.
         */
        @Override
        public final String getDisplayTitle() {
            return TextHelper.isNotBlank(title) ? title : "";
        }

        public final int getProjectId() {
            return projectId;
        }

        public final String getImage() {
            return image;
        }

        public final int getIsCount() {
            return isCount;
        }

        // ----- what a click on the subject cover reads: type picks the target, pid is the id it
        // links to (game, news); with no pid (blank or "0") the subject opens its own game list.

        public final int getJumpType() {
            return type;
        }

        /**
         * Example: pid "0" or a blank pid gives 1, the subject's own list. pid "123" gives 0, so
         * the click follows the linked id.
         */
        public final int getLinkType() {
            return TextHelper.isBlank(pid) || "0".equals(pid) ? 1 : 0;
        }

        /**
         * Returns pid unchanged, including "0" or blank. Only getLinkType interprets it.
         */
        public final String getLinkValue() {
            return pid;
        }

        /**
         * Same value as getItemId and getProjectId, exposed under the subject naming.
         */
        public final int getSubjectId() {
            return projectId;
        }

        public final String getSubjectTitle() {
            return title;
        }

        public final String getPid() {
            return pid;
        }

        public final String getSubtitle() {
            return subtitle;
        }

        public final String getTitle() {
            return title;
        }

        /**
         * All four checks must pass. Example: projectId 5 with a title and subtitle but a blank
         * image is not valid. type and pid are not checked.
         */
        public final boolean isValid() {
            return this.projectId != 0 && TextHelper.isNotBlank(title) && TextHelper.isNotBlank(subtitle)
                    && TextHelper.isNotBlank(image);
        }

        public final int getType() {
            return type;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Write order that the ProjectList Parcel constructor reads back. label stays last on both
         * sides.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.projectId);
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeInt(this.type);
            dest.writeString(this.image);
            dest.writeString(this.pid);
            dest.writeInt(this.sort);
            dest.writeInt(this.status);
            dest.writeString(this.createTime);
            dest.writeString(this.updateTime);
            dest.writeString(this.deleteTime);
            dest.writeInt(this.isCount);
            dest.writeString(this.insideImage);
            dest.writeInt(this.label);
        }
    }
}
