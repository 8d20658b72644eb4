/*
 * Stand-in for the app's REST backend, for tests and the start (see StubServer).
 * Sign-in (SMS code and network number detection), device unbinding, user info, tariffs and the
 * billing rule for changing them, dash-cam space, the public offer, push registration.
 */
package stub.server;

import com.google.gson.JsonObject;

import static stub.server.StubServer.AUTH;
import static stub.server.StubServer.MMB;
import static stub.server.StubServer.TOOLS;

final class AccountRoutes {
    private final StubServer s;

    AccountRoutes(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on(AUTH + "/getauthcode", false, this::getAuthCode);
        s.on(AUTH + "/activate", false, this::activate);
        s.on(AUTH + "/msisdn/reg", false, this::msisdnReg);
        s.on(AUTH + "/getsessionmsisdn", false, this::msisdnSession);
        s.on(AUTH + "/unbinddevice", true, this::unbind);
        s.on(MMB + "/user/info", true, this::userInfo);
        s.on(MMB + "/user/setdvrspace", true, this::setDvrSpace);
        s.on(MMB + "/user/dvrinfo", true, this::dvrInfo);
        s.on(TOOLS + "/tariff/list", true, c -> Tariffs.list(c.caller, null));
        s.on(TOOLS + "/public/tariff/list", false, this::publicTariffs);
        s.on(TOOLS + "/tariff/set", true, this::setTariff);
        s.on(TOOLS + "/push/register", true, this::registerPush);
        s.on(TOOLS + "/agreement/check", true, this::checkAgreement);
        s.on(TOOLS + "/agreement/apply", true, this::applyAgreement);
    }

    /** phone → a new 4-digit code (read by tests through codeFor). */
    private Object getAuthCode(Call c) {
        String phone = Codes.digits(c.str("phone"));
        if (phone.length() < 10 || phone.length() > 15) return Json.status("invalid");
        Account a = s.accounts.get(phone);
        if (a != null && a.blocked) return Json.status("blocked");
        s.smsCodes.put(phone, Codes.smsCode());
        return Json.ok();
    }

    /**
     * Either phone + code (the SMS code), or phone + token (a detected-number request id whose
     * number is this phone), optionally with the tariff name picked. Opens a device session.
     */
    private Object activate(Call c) {
        String phone = Codes.digits(c.str("phone"));
        String token = c.str("token");
        String code = c.str("code");
        if (phone.isEmpty()) return Json.status("invalid");
        if (token != null && !token.isEmpty()) {
            if (!phone.equals(s.msisdnTokens.get(token))) return Json.status("invalid");
        } else if (code != null && !code.isEmpty()) {
            String issued = s.smsCodes.get(phone);
            if (issued == null) return Json.status("unregister");
            if (!issued.equals(code.trim())) return Json.status("invalid code");
        } else {
            return Json.status("invalid");
        }
        Account existing = s.accounts.get(phone);
        if (existing != null && existing.blocked) return Json.status("blocked");
        if (token != null && !token.isEmpty()) s.msisdnTokens.remove(token);
        else s.smsCodes.remove(phone);
        Account a = s.ensureAccount(phone);
        Tariffs.Tariff picked = c.str("tariff") == null ? null : Tariffs.byName(c.str("tariff"));
        if (picked != null && a.paidTariffs.contains(picked.id)) switchTariff(a, picked.id);
        JsonObject o = Json.ok();
        o.addProperty("udid", s.openSession(a));
        o.addProperty("user_id", a.userId);
        o.addProperty("create_date", a.createDate);
        return o;
    }

    /** The operator registers the request id against the number its network sees. */
    private Object msisdnReg(Call c) {
        String token = c.str("token");
        if (token == null || token.isEmpty() || s.networkMsisdn == null) return "error";
        s.msisdnTokens.put(token, s.networkMsisdn);
        return "ok";
    }

    private Object msisdnSession(Call c) {
        String token = c.str("token");
        String msisdn = token == null ? null : s.msisdnTokens.get(token);
        return msisdn == null ? "error" : "ok;" + msisdn;
    }

    private Object unbind(Call c) {
        String udid = c.str("udid");
        int dash = udid.indexOf('-');
        s.sessions.remove(dash < 0 ? udid : udid.substring(0, dash));
        return "ok";
    }

    private Object userInfo(Call c) {
        Account a = c.caller;
        Tariffs.Tariff t = a.tariff();
        JsonObject o = Json.ok();
        o.addProperty("msisdn", a.phone);
        o.addProperty("totalSpace", t == null ? 0L : t.volumeBytes);
        o.addProperty("userSpace", a.usedSpace());
        o.addProperty("blocked", a.blocked);
        o.addProperty("blockedFiles", false);
        o.addProperty("userOn", a.userOn);
        JsonObject shared = new JsonObject();
        shared.addProperty("available", String.valueOf(t != null && t.sharedFolders));
        shared.addProperty("count", String.valueOf(a.shares.size()));
        o.add("shared", shared);
        if (t != null) o.add("tariff", t.json(null));
        return o;
    }

    /** ?udid= here is the phone number, not a session (sign-in has not happened yet). */
    private Object publicTariffs(Call c) {
        String phone = Codes.digits(c.str("udid"));
        if (phone.isEmpty()) throw Call.Fail.bad("missing udid");
        return Tariffs.list(s.accounts.get(phone), s.defaultTariffId);
    }

    /** Billing: switches only to a tariff a test marked paid (the payment is used up). */
    private Object setTariff(Call c) {
        long id = c.needLong("id");
        if (Tariffs.byId(id) == null) throw Call.Fail.notFound("no tariff " + id);
        Account a = c.caller;
        if (a.tariffId != null && a.tariffId == id) return "ok";
        if (!a.paidTariffs.contains(id)) return Call.Reply.text(402, "unpaid");
        switchTariff(a, id);
        return "ok";
    }

    private static void switchTariff(Account a, long id) {
        a.paidTariffs.remove(id);
        if (a.tariffId != null) a.pastTariffs.add(a.tariffId);
        a.pastTariffs.remove(id);
        a.tariffId = id;
    }

    private Object setDvrSpace(Call c) {
        Account a = c.caller;
        long space = c.needLong("dvr_space");
        Tariffs.Tariff t = a.tariff();
        if (t == null || !t.dvr) throw Call.Fail.tariff("dash-cam is not in the tariff");
        if (space < 0) throw Call.Fail.bad("negative dvr_space");
        long otherFiles = a.usedSpace() - a.usedDvrSpace();
        if (otherFiles + space > t.volumeBytes) throw Call.Fail.full("not enough free space");
        a.dvrReserve = space;
        return Json.ok();
    }

    private Object dvrInfo(Call c) {
        JsonObject o = Json.ok();
        o.addProperty("reserve_space", c.caller.dvrReserve);
        o.addProperty("used_dvr_space", c.caller.usedDvrSpace());
        return o;
    }

    private Object registerPush(Call c) {
        c.caller.pushToken = c.need("token");
        c.caller.pushPlatform = c.str("platform");
        return Json.ok();
    }

    private Object checkAgreement(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("status", c.caller.agreementAccepted);
        return o;
    }

    private Object applyAgreement(Call c) {
        c.caller.agreementAccepted = true;
        return Json.ok();
    }
}
