// Stand-in for the app's missing SitePersonalizationBean: the site's function switches answered by PublicAPI/GetSitePersonalization.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * A page of feature rows; total is an int defaulting to 0 and is not tied to the size of rows,
 * which may be null.
 */
public class SitePersonalizationBean {
    private int total;//总条数
    private List<RowsBean> rows;//功能

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        /**
         * Ids are primitive ints, so a missing id reads 0, which never equals either code listed
         * beside it.
         */
        private int id;//功能id 61-预约 62-就诊
        private List<ChildrenBean> children;//子功能

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Child entries carry only an id, so no name or label for a child is available from this
         * bean.
         */
        public static class ChildrenBean {
            private int id;//子功能id

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
