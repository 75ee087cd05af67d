// Stand-in for the platform server's message area: notices to residents, their evaluations of doctors' services, prescription requests and IM friends.
package chopstickshealth.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tables: "notifications" (MessageBean.ItemsBean keys plus user_id, content and file_urls;
 * sendtype 1 platform / 2 doctor; state 2 unread, 1 read, 4 evaluated (type 2 notices); type says
 * where a notice leads: 1/7/9 its detail, 2 an evaluation (keystr = the comment id), 3 a web page
 * (tourl), 4 a report task (keystr = task_id), 5 the signing, 6 an appointment (keystr, btype),
 * 8 the profile, 10 the clinic bills), "comments" (a service to evaluate: state 1 waiting, 2 done),
 * "comment_labels", "prescriptions" and "im_friends".
 */
final class MessageApi {

    private MessageApi() {
    }

    static void register(Routes r) {
        r.api("ResidentApp/GetReIndexPush", MessageApi::reIndexPush);
        r.api("ResidentApp/GetPushListByType", MessageApi::pushListByType);
        r.api("ResidentApp/GetPushListById", MessageApi::pushListById);
        r.api("PublicAPI/UpdateMessageStatus", MessageApi::updateMessageStatus);
        r.api("ResidentApp/ReadNotification", MessageApi::readNotification);
        r.api("ResidentApp/DeleteNotification", MessageApi::deleteNotification);
        r.api("ResidentApp/GetAddMyCommentInfo", MessageApi::addMyCommentInfo);
        r.api("ResidentApp/AddCommentInfo", MessageApi::addCommentInfo);
        r.api("ResidentApp/ApplyPrescription", MessageApi::applyPrescription);
        r.api("PublicAPI/AddImFrend", MessageApi::addImFriend);
    }

    /** The user's notices of the send type, newest first. */
    private static List<JsonObject> notices(Store store, JsonObject user, int sendType) {
        String id = Json.str(user, "id");
        List<JsonObject> rows = store.filter("notifications", n -> id.equals(Json.str(n, "user_id"))
                && Json.integer(n, "sendtype", 0) == sendType);
        rows.sort(Comparator.comparing((JsonObject n) -> Json.str(n, "sendtime")).reversed());
        return rows;
    }

    private static boolean unread(JsonObject notice) {
        return Json.integer(notice, "state", 0) == 2;
    }

    /**
     * No parameters -> MessageHomeBean {items: per send type with notices, {sendtype, title,
     * sendtime} of the newest and nums = its unread count}. A guest has no notices.
     */
    static Object reIndexPush(Req req) {
        JsonObject user = req.user();
        JsonArray items = new JsonArray();
        for (int sendType = 1; user != null && sendType <= 2; sendType++) {
            List<JsonObject> rows = notices(req.store(), user, sendType);
            if (!rows.isEmpty()) {
                items.add(Json.obj("sendtype", sendType, "title", Json.str(rows.get(0), "title"),
                        "sendtime", Json.str(rows.get(0), "sendtime"), "nums", rows.stream().filter(MessageApi::unread).count()));
            }
        }
        return Json.obj("items", items);
    }

    /** status (4 all, else that state), sendtype, pageindex, pagesize -> MessageBean {total, items}. */
    static Object pushListByType(Req req) {
        JsonObject user = req.requireUser();
        int status = req.integer("status", 4);
        List<JsonObject> rows = notices(req.store(), user, req.integer("sendtype", 1));
        if (status != 4) {
            rows.removeIf(n -> Json.integer(n, "state", 0) != status);
        }
        JsonArray items = new JsonArray();
        for (JsonObject n : Store.page(rows, req.page(), req.pageSize())) {
            JsonObject o = Json.pick(n, "id", "btype", "title", "intro", "sendtime", "keystr", "tourl");
            o.addProperty("type", Json.integer(n, "type", 0));
            o.addProperty("sendtype", Json.integer(n, "sendtype", 0));
            o.addProperty("state", Json.integer(n, "state", 0));
            o.addProperty("imgurl", Json.str(n, "imgurl").isEmpty() ? "" : req.abs(Json.str(n, "imgurl")));
            items.add(o);
        }
        return Json.obj("total", rows.size(), "items", items);
    }

    /** id -> SystemMessageDetailsBean {item: {title, content, sendtime, sendtype, state, file_urls}}. */
    static Object pushListById(Req req) {
        JsonObject n = ownNotice(req);
        JsonObject item = Json.pick(n, "title", "content", "sendtime");
        item.addProperty("sendtype", Json.integer(n, "sendtype", 0));
        item.addProperty("state", Json.integer(n, "state", 0));
        JsonArray urls = new JsonArray();
        if (n.has("file_urls") && n.get("file_urls").isJsonArray()) {
            n.getAsJsonArray("file_urls").forEach(u -> urls.add(req.abs(u.getAsString())));
        }
        item.add("file_urls", urls);
        return Json.obj("item", item);
    }

    /** receiver_id (the user's empi), push_type (send type): every unread notice of it becomes read. */
    static Object updateMessageStatus(Req req) {
        JsonObject user = req.requireUser();
        if (!Json.str(user, "empi").equals(req.str("receiver_id"))) {
            throw new ApiError("接收人不正确");
        }
        for (JsonObject n : notices(req.store(), user, req.integer("push_type", 0))) {
            if (unread(n)) {
                n.addProperty("state", 1);
            }
        }
        return new JsonObject();
    }

    /** id, sendtype, state (as the app last saw them): an unread notice becomes read. */
    static Object readNotification(Req req) {
        JsonObject n = ownNotice(req);
        if (unread(n)) {
            n.addProperty("state", 1);
        }
        return new JsonObject();
    }

    static Object deleteNotification(Req req) {
        JsonObject n = ownNotice(req);
        req.store().table("notifications").remove(n);
        return new JsonObject();
    }

    private static JsonObject ownNotice(Req req) {
        JsonObject user = req.requireUser();
        JsonObject n = req.store().find("notifications", "id", req.str("id"));
        if (n == null || !Json.str(n, "user_id").equals(Json.str(user, "id"))) {
            throw new ApiError("消息不存在");
        }
        return n;
    }

    // ---- evaluations ----

    private static JsonObject ownComment(Req req, JsonObject user) {
        JsonObject c = req.store().find("comments", "id", req.str("commentid"));
        if (c == null || !Json.str(c, "user_id").equals(Json.str(user, "id"))) {
            throw new ApiError("评价记录不存在");
        }
        return c;
    }

    /** commentid -> EvaluationBean {doctor: {name, org_name}, lables: [{id, title, choose}]}. */
    static Object addMyCommentInfo(Req req) {
        JsonObject c = ownComment(req, req.requireUser());
        JsonObject doctor = req.store().find("doctors", "doctor_id", Json.str(c, "doctor_id"));
        JsonObject org = req.store().find("orgs", "org_id", Json.str(doctor, "org_id"));
        JsonArray labels = new JsonArray();
        for (JsonObject l : req.store().table("comment_labels")) {
            labels.add(Json.obj("id", Json.str(l, "id"), "title", Json.str(l, "title"), "choose", false));
        }
        return Json.obj("doctor", Json.obj("name", Json.str(doctor, "doctor_name"), "org_name", Json.str(org, "org_name")),
                "lables", labels);
    }

    /**
     * notificationid, commentid, content, grade (1..5 stars), lableids ("3,7"): the comment is
     * done, and its notice (when given) shows as evaluated.
     */
    static Object addCommentInfo(Req req) {
        JsonObject user = req.requireUser();
        JsonObject c = ownComment(req, user);
        if (Json.integer(c, "state", 0) != 1) {
            throw new ApiError("您已经评价过了");
        }
        int grade = req.integer("grade", 0);
        if (grade < 1 || grade > 5) {
            throw new ApiError("评分不能少于一颗星");
        }
        if (req.str("content").trim().isEmpty()) {
            throw new ApiError("请输入评价内容");
        }
        Set<String> known = new HashSet<>();
        req.store().table("comment_labels").forEach(l -> known.add(Json.str(l, "id")));
        JsonArray labels = new JsonArray();
        for (String id : req.str("lableids").split(",")) {
            if (!id.trim().isEmpty()) {
                if (!known.contains(id.trim())) {
                    throw new ApiError("评价标签不存在");
                }
                labels.add(id.trim());
            }
        }
        c.addProperty("state", 2);
        c.addProperty("rated_content", req.str("content").trim());
        c.addProperty("rated_star_rating", String.valueOf(grade));
        c.add("lableids", labels);
        c.addProperty("release_time", AccountApi.now());
        JsonObject n = req.store().find("notifications", "id", req.str("notificationid"));
        if (n != null && Json.str(n, "user_id").equals(Json.str(user, "id"))) {
            n.addProperty("state", 4);
        }
        return new JsonObject();
    }

    // ---- prescriptions ----

    /** member_empi (the user or a family member), img_guid (uploaded report images joined by ','). */
    static Object applyPrescription(Req req) {
        JsonObject user = req.requireUser();
        JsonObject member = ManageApi.member(req.store(), user, req.str("member_empi"));
        if (member == null) {
            throw new ApiError("请选择家庭成员");
        }
        JsonArray images = new JsonArray();
        for (String url : req.str("img_guid").split(",")) {
            if (!url.trim().isEmpty()) {
                images.add(url.trim());
            }
        }
        if (images.size() == 0) {
            throw new ApiError("请选择历史报告图片");
        }
        req.store().insert("prescriptions", "id", Json.obj("user_id", Json.str(user, "id"),
                "member_empi", Json.str(member, "member_empi"), "member_name", Json.str(member, "member_name"),
                "images", images, "state", "1", "create_time", AccountApi.now()));
        return new JsonObject();
    }

    // ---- IM friends ----

    /** accid (the user's IM account), faccid (the friend's: a resident's or a doctor's). */
    static Object addImFriend(Req req) {
        JsonObject user = req.requireUser();
        String accid = Json.str(user, "im_account");
        String friend = req.str("faccid").trim();
        if (!accid.equals(req.str("accid"))) {
            throw new ApiError("帐号不正确");
        }
        if (friend.equals(accid)) {
            throw new ApiError("不能添加自己为好友");
        }
        if (req.store().find("users", "im_account", friend) == null && req.store().find("doctors", "im_account", friend) == null) {
            throw new ApiError("该帐号不存在");
        }
        if (!req.store().filter("im_friends", f -> accid.equals(Json.str(f, "accid")) && friend.equals(Json.str(f, "faccid"))).isEmpty()) {
            throw new ApiError("对方已经是您的好友");
        }
        req.store().insert("im_friends", "id", Json.obj("accid", accid, "faccid", friend, "create_time", AccountApi.now()));
        return new JsonObject();
    }
}
