package com.veltera.baseim.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a notice pager as the server answers it, newest first:
 * {"data":[{"id":..,"title":..,"ctime":..,"simpleUser":{"name":..}}, ...]}. A notice shows the
 * name of the user it comes from as its title and its own title as its text.
 */
public class MsgCenterEntity {

    public List<MessageEntity> messages = new ArrayList<>();

    public static MsgCenterEntity getInstanceFromJson(JSONObject json) {
        MsgCenterEntity entity = new MsgCenterEntity();
        JSONArray data = json.optJSONArray("data");
        if (data == null) {
            return entity;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            MessageEntity message = new MessageEntity();
            message.id = item.optString("id");
            JSONObject simpleUser = item.optJSONObject("simpleUser");
            message.title = simpleUser != null ? simpleUser.optString("name") : item.optString("title");
            message.info = item.optString("title");
            message.ctime = item.optString("ctime");
            entity.messages.add(message);
        }
        return entity;
    }
}
