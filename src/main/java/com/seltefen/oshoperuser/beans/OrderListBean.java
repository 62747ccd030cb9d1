/*
 * Holds a parsed page of orders, and each OrderBean can travel between screens as a Parcelable.
 * OrderBean nests three Parcelables and a typed list; OrderBaseBean inherits all its fields and
 * its Parcel layout from OrderDetailBean.BaseBean; ScoreBean writes two floats. Each nested type
 * brings its own CREATOR, which the outer read calls select by class.
 */
package com.seltefen.oshoperuser.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class OrderListBean {

    private List<OrderBean> list;

    public List<OrderBean> getList() {
        return list;
    }

    /**
     * One order of the list: its summary (base), the allowed actions (op), its scores and its
     * goods. Everything travels through the Parcel, the nested beans in the order base, op, score,
     * list.
     */
    public static class OrderBean implements Parcelable {

        private OrderBaseBean base;
        /**
         * Reuses OrderDetailBean's type, so the order list and the detail screen read the allowed
         * actions from the same shape.
         */
        private OrderDetailBean.OpBean op;
        private ScoreBean score;
        private List<GoodsBean> list;

        /**
         * Builds an empty order: base, op, score and list all start null.
         */
        public OrderBean() {
        }

        public OrderBaseBean getBase() {
            return base;
        }

        /**
         * The only setter, so the summary can be replaced while op, score and the goods stay as
         * parsed.
         */
        public void setBase(OrderBaseBean base) {
            this.base = base;
        }

        public OrderDetailBean.OpBean getOp() {
            return op;
        }

        public ScoreBean getScore() {
            return score;
        }

        public List<GoodsBean> getList() {
            return list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores each object's class name ahead of its fields, so a null base,
            // op or score is written as null and read back as null.
            dest.writeParcelable(this.base, flags);
            dest.writeParcelable(this.op, flags);
            dest.writeParcelable(this.score, flags);
            // A typed list without class names: the read side must name GoodsBean.CREATOR, and a
            // null list is written as size -1.
            dest.writeTypedList(this.list);
        }

        protected OrderBean(Parcel in) {
            // Each read passes the class loader of the expected type so the stored class name can
            // be resolved; the reads must follow writeToParcel's order.
            this.base = in.readParcelable(OrderBaseBean.class.getClassLoader());
            this.op = in.readParcelable(OrderDetailBean.OpBean.class.getClassLoader());
            this.score = in.readParcelable(ScoreBean.class.getClassLoader());
            // The counterpart of writeTypedList; a -1 size gives a null list.
            this.list = in.createTypedArrayList(GoodsBean.CREATOR);
        }

        public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
            @Override
            public OrderBean createFromParcel(Parcel source) {
                return new OrderBean(source);
            }

            @Override
            public OrderBean[] newArray(int size) {
                return new OrderBean[size];
            }
        };

        /**
         * The order summary: the same fields as the detail's BaseBean (order_id, order_sn_main,
         * status/statusid, amounts, pay_img, …).
         */
        public static class OrderBaseBean extends OrderDetailBean.BaseBean {

            /**
             * Builds an empty summary whose fields are all unset, as in BaseBean.
             */
            public OrderBaseBean() {
            }

            /**
             * Delegates to BaseBean's Parcel constructor. The subclass adds no fields, so its
             * Parcel layout is exactly BaseBean's.
             */
            protected OrderBaseBean(Parcel in) {
                super(in);
            }

            /**
             * Its own CREATOR, so that readParcelable, which finds the CREATOR through the written
             * class name, rebuilds an OrderBaseBean and not a plain BaseBean.
             */
            public static final Creator<OrderBaseBean> CREATOR = new Creator<OrderBaseBean>() {
                @Override
                public OrderBaseBean createFromParcel(Parcel source) {
                    return new OrderBaseBean(source);
                }

                @Override
                public OrderBaseBean[] newArray(int size) {
                    return new OrderBaseBean[size];
                }
            };
        }

        /**
         * The order's scores: sendscore (发货速度) and serverscroe (服务态度), e.g. 4.5.
         */
        public static class ScoreBean implements Parcelable {

            /**
             * Floats, so a half score such as 4.5 is kept exactly; both stay 0 when the reply
             * omits them.
             */
            private float sendscore;
            private float serverscroe;

            public ScoreBean() {
            }

            public float getSendscore() {
                return sendscore;
            }

            public float getServerscroe() {
                return serverscroe;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written in the order sendscore, serverscroe, and the Parcel constructor reads
                // them back in that same order.
                dest.writeFloat(this.sendscore);
                dest.writeFloat(this.serverscroe);
            }

            protected ScoreBean(Parcel in) {
                this.sendscore = in.readFloat();
                this.serverscroe = in.readFloat();
            }

            /**
             * Lets readParcelable in OrderBean rebuild the score from its written class name.
             */
            public static final Creator<ScoreBean> CREATOR = new Creator<ScoreBean>() {
                @Override
                public ScoreBean createFromParcel(Parcel source) {
                    return new ScoreBean(source);
                }

                @Override
                public ScoreBean[] newArray(int size) {
                    return new ScoreBean[size];
                }
            };
        }
    }
}
