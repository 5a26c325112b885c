/*
 * Holds size-choosing data in three levels. The top bean keeps size spec text, measuring notes,
 * tips, a video's URL, cover image and duration, and a list of size strings. SizeStandardInfoBean
 * keeps text and image pairs for bust, waist and hip, plus a list of ItemsBean rows. Each
 * ItemsBean row holds range and size IDs, spec, model, and stature and bust ranges as Strings. The
 * nested types are static, so each can be built and filled without an outer instance, and all
 * three extend BaseEntity.
 */
package com.app.bean;

import java.util.List;

public class ChiMaChooseBean extends BaseEntity {

    private String SizeSpec;
    private String MeasureExplain;
    private SizeStandardInfoBean SizeStandardInfo;
    private String Tips;
    private String VideoUrl;
    /**
     * The one numeric field. It is 0 until set, so a 0 can't be told apart from a missing
     * duration, and no unit is fixed here.
     */
    private int VideoDuration;
    /**
     * Null until setSizeList is called; the setter stores the given list itself, not a copy.
     */
    private List<String> SizeList;

    public String getVideoImg() {
        return VideoImg;
    }

    public void setVideoImg(String videoImg) {
        VideoImg = videoImg;
    }

    /**
     * Declared after its accessors; field order has no effect on how the getter and setter work.
     */
    private  String VideoImg;

    public String getSizeSpec() {
        return SizeSpec;
    }

    public void setSizeSpec(String sizeSpec) {
        SizeSpec = sizeSpec;
    }

    public String getMeasureExplain() {
        return MeasureExplain;
    }

    public void setMeasureExplain(String measureExplain) {
        MeasureExplain = measureExplain;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String Tips) {
        this.Tips = Tips;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    public int getVideoDuration() {
        return VideoDuration;
    }

    public void setVideoDuration(int VideoDuration) {
        this.VideoDuration = VideoDuration;
    }

    public SizeStandardInfoBean getSizeStandardInfo() {
        return SizeStandardInfo;
    }

    public void setSizeStandardInfo(SizeStandardInfoBean SizeStandardInfo) {
        this.SizeStandardInfo = SizeStandardInfo;
    }

    public List<String> getSizeList() {
        return SizeList;
    }

    public void setSizeList(List<String> SizeList) {
        this.SizeList = SizeList;
    }

    /**
     * The text and the image for each body measure are separate fields with no link enforced, so
     * one may be set while its partner stays null.
     */
    public static class SizeStandardInfoBean extends BaseEntity {

        private String BustText;
        private String BustImg;
        private String WaistText;
        private String WaistImg;
        private String HipText;
        private String HipImg;
        /**
         * Null until set. getItems returns the stored list, so the caller's edits change this
         * bean.
         */
        private List<ItemsBean> Items;

        public String getBustText() {
            return BustText;
        }

        public void setBustText(String BustText) {
            this.BustText = BustText;
        }

        public String getBustImg() {
            return BustImg;
        }

        public void setBustImg(String BustImg) {
            this.BustImg = BustImg;
        }

        public String getWaistText() {
            return WaistText;
        }

        public void setWaistText(String WaistText) {
            this.WaistText = WaistText;
        }

        public String getWaistImg() {
            return WaistImg;
        }

        public void setWaistImg(String WaistImg) {
            this.WaistImg = WaistImg;
        }

        public String getHipText() {
            return HipText;
        }

        public void setHipText(String HipText) {
            this.HipText = HipText;
        }

        public String getHipImg() {
            return HipImg;
        }

        public void setHipImg(String HipImg) {
            this.HipImg = HipImg;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        public void setItems(List<ItemsBean> Items) {
            this.Items = Items;
        }

        /**
         * One row of the size table. StatureRange and BustRange are kept as raw text and are not
         * split into bounds here.
         */
        public static class ItemsBean extends BaseEntity {

            private String RangeId;
            private String SizeId;


            public String getSizeId() {
                return SizeId;
            }

            public void setSizeId(String sizeId) {
                SizeId = sizeId;
            }



            /**
             * Declared below the SizeId accessors; the position does not change behaviour.
             */
            private String Spec;
            private String Model;
            private String StatureRange;
            private String BustRange;

            public String getRangeId() {
                return RangeId;
            }

            public void setRangeId(String RangeId) {
                this.RangeId = RangeId;
            }

            public String getSpec() {
                return Spec;
            }

            public void setSpec(String Spec) {
                this.Spec = Spec;
            }

            public String getModel() {
                return Model;
            }

            public void setModel(String Model) {
                this.Model = Model;
            }

            public String getStatureRange() {
                return StatureRange;
            }

            public void setStatureRange(String StatureRange) {
                this.StatureRange = StatureRange;
            }

            public String getBustRange() {
                return BustRange;
            }

            public void setBustRange(String BustRange) {
                this.BustRange = BustRange;
            }
        }
    }
}
