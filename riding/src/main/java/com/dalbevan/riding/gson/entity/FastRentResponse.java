/*
 * Response whose res pairs the rented bicycle with a GroupBean.Group; res and its fields stay null
 * when the JSON omits them.
 */
package com.dalbevan.riding.gson.entity;

import com.dalbevan.zensaren.entity.Bike;

import java.io.Serializable;

public class FastRentResponse extends BaseBean {
    /**
     * bicycle here is the zensaren Bike type, not GroupBean.Bike.
     */
    public static class Result implements Serializable {
        private static final long serialVersionUID = 4606952319004945983L;

        public Bike bicycle;
        public GroupBean.Group cyclingGroup;
    }

    private static final long serialVersionUID = 4462187446528528481L;

    public Result res;

}
