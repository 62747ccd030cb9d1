// Stand-in for com.baidu.mapapi.map.MyLocationData (Baidu map SDK): the user's position, which the stand-in map does not show.
package com.baidu.mapapi.map;

public class MyLocationData {

    public static class Builder {
        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        /**
         * The builder discards every value; Baidu's MyLocationData keeps them.
         */
        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
