package com.tencent.pad.qq.apps.qqlive.qqlivehd.json;

/**
 * The video service's JSON data as the app reads it (JSONForQQLive fills these).
 */
public class JSONSturct {

    /** Keys of the item lists in the featured-videos reply. */
    public static final String[] feature_fields = { "data" };

    /** Address of the cover picture of a program; size "h" is the one the pages show. */
    public static String getImgCacheJPG(String coverId, String size) {
        return "http://covers.videoservice.example/img/" + coverId + "_" + size + ".jpg";
    }

    /** One featured video: id is the program's cover id. */
    public static class FeatureItem {
        public String id;
        public String pic;
        public String title;
        public String desc;
    }

    /** A search reply. */
    public static class CGISearchItem {
        public String searchKey;
        public int resultNum;
        public int timeCost;
        public int total;
        public Item[] movies;

        /**
         * One found program: the service's fields (cl category, ea episode count, st status, dt
         * director, at actors, pu update, id cover id) and the ones the result list shows.
         */
        public static class Item {
            public String cl;
            public String title;
            public String ea;
            public String st;
            public String dt;
            public String at;
            public String area;
            public String year;
            public String pu;
            public String id;
            public String detailUrl;
            public String cover;
            public String category;
            public String subTitle;
            public String actors;
            public String starring;
            public String tag;
        }
    }

    /** A page of programs of a catalog. */
    public static class CGIVideoItem {
        public int total;
        public Item[] covers;

        public static class Item {
            public String coverId;
            public String pic;
            public String score;
            public String secondTitle;
            public String title;
            public String edition;
        }
    }

    /** One entry of a catalog's index. */
    public static class TopCatalogItem {
        public final int pkid;
        public final String subtype;
        public final int value;

        public TopCatalogItem(int pkid, String subtype, int value) {
            this.pkid = pkid;
            this.subtype = subtype;
            this.value = value;
        }
    }

    /** One program of the focus list. */
    public static class FocusItem {
        public String coverId;
        public String img;
        public String title;
    }

    /** One offered client update. */
    public static class UpdateAPkStruct {
        public String cover;
        public String url;
    }

    /** Details of a program and its videos. */
    public static class MTVCDetail {
        public String actor;
        public String area;
        public String director;
        public String desc;
        public String edition;
        public String id;
        public String pic;
        public String score;
        public String secondTitle;
        public String title;
        public Videos[] videos;
        public String year;
        public int typeId;
        public int subTypeId;

        public static class Videos {
            public String start;
            public String end;
            public String title;
            public String vid;
        }
    }
}
