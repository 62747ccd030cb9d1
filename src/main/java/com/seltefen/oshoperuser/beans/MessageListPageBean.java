/*
 * Holds one parsed page of messages; each message carries a nested target. MessageBean holds what
 * the list shows, and OtherContentBean holds the fields that decide where a tap or push leads:
 * first mobile_type_id, then either mobile_type with mobile_id, or the linkurl and the link
 * fields. The int fields keep Java's default 0 unless set, and 0 matches none of those routes.
 */
package com.seltefen.oshoperuser.beans;

import java.util.List;

/**
 * One page of messages; total_count is the number of matching messages over all pages (a
 * numeric text).
 */
public class MessageListPageBean {

    /**
     * Parse it as an integer before use, for example "57" gives 57, so it can be compared with the
     * number of messages already loaded.
     */
    private String total_count;
    private List<MessageBean> list;

    public String getTotal_count() {
        return total_count;
    }

    public List<MessageBean> getList() {
        return list;
    }

    /**
     * status "0" unread, "1" read. other_content says what tapping the message opens.
     */
    public static class MessageBean {

        /**
         * The message's own id, as text; it is separate from the target id in other_content.
         */
        private String id;
        private String title;
        private String content;
        private String add_time;
        private String status;
        private OtherContentBean other_content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStatus() {
            return status;
        }

        public OtherContentBean getOther_content() {
            return other_content;
        }

        /**
         * The target of a message or push. mobile_type_id 1 = in-app message, routed by
         * mobile_type ("order" with mobile_id = order id, "xuqiu", "link", "customer");
         * 2 = system message: mobile_linkurl if set, else mobile_link1 (1 native page, 2 H5
         * detail) and mobile_link2 pick the screen, mobile_link3 is an id, mobile_link4 a title.
         */
        public static class OtherContentBean {

            /**
             * Read first, because the meaning of every other field here depends on whether it is 1
             * or 2.
             */
            private int mobile_type_id;
            /**
             * Read only when mobile_type_id is 1; compared as text against "order", "xuqiu",
             * "link" and "customer".
             */
            private String mobile_type;
            private String mobile_id;
            /**
             * For a system message this is checked before the link numbers; when it is set,
             * mobile_link1 to mobile_link4 play no part.
             */
            private String mobile_linkurl;
            private int mobile_link1;
            /**
             * An int code read together with mobile_link1; both stay 0 unless the reply sets them.
             */
            private int mobile_link2;
            /**
             * The id and the title are kept as text and passed on as they are; nothing here parses
             * them.
             */
            private String mobile_link3;
            private String mobile_link4;

            public int getMobile_type_id() {
                return mobile_type_id;
            }

            public String getMobile_type() {
                return mobile_type;
            }

            public String getMobile_id() {
                return mobile_id;
            }

            public String getMobile_linkurl() {
                return mobile_linkurl;
            }

            public int getMobile_link1() {
                return mobile_link1;
            }

            public int getMobile_link2() {
                return mobile_link2;
            }

            public String getMobile_link3() {
                return mobile_link3;
            }

            public String getMobile_link4() {
                return mobile_link4;
            }
        }
    }
}
