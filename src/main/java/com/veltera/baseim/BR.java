package com.veltera.baseim;

/**
 * Ids of the bindable properties that the models of this module fire. They are the ids of the
 * app's binding table (com.veltera.im.DataBinderMapperImpl), which the generated bindings compile in.
 */
public class BR {
    public static final int icon = 3;
    public static final int remark = 5;
    public static final int check = 7;
    public static final int type = 8;
    public static final int friends = 9;
    public static final int phone = 16;
    public static final int name = 17;
    public static final int id = 20;
    public static final int info = 21;
}
