/*
 * Models a three-level region tree for JSON mapping. Each node has an id, a parent_id, a name and
 * an int is_hot. The first two levels hold children lists, while ChildrenBean is a leaf with no
 * children.
 */
package com.bradenix.app.user.model.http.bean;

import java.util.List;

public class AreasBean{

    public int id;
    public int parent_id;
    public String name;
    public int is_hot;
    public List<ChildrenBeanX> children;

    public static class ChildrenBeanX{

        public int id;
        public int parent_id;
        public String name;
        public int is_hot;
        public List<ChildrenBean> children;

        public static class ChildrenBean{
            public int id;
            public int parent_id;
            public String name;
            public int is_hot;
        }
    }
}
