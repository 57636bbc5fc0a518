"""Stand-in for the app's web API server (the real one cannot be had here).

It serves every path of SharedApiInterface under /app/api/v2/ (the path of APIClient.URL_MAIN),
with the request and reply shapes of the com.ap.yarn.model classes, from seed.json (beside this
file) plus state kept in memory for the life of the process. Python 3 standard library only.

Start:  python3 stubs/api-server/server.py PORT      (PORT 0 = any free port)
It listens on 127.0.0.1 and prints "PORT <number>" as the first line on stdout.

Replies are HTTP 200 with {"status": "<code>", "message": "...", "data": ...}; "200" is success,
"401" a missing or unknown vApiToken header, "201" a refused request (validation), "404" nothing
found, "422" an unknown vault in updateVault. Malformed JSON gets HTTP 400 {"message": ...}.
Uploaded images are served back at GET /uploads/<name> (URL built from the request's Host).
Seeded account: test@example.com / Test@1234. Questions carry isInVault as a JSON boolean, as
GetQuestionsModel types it.
"""
import json
import mimetypes
import os
import random
import re
import secrets
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PREFIX = "/app/api/v2/"
SEED_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")
SEED_DATE = "2024-01-01 10:00:00"
EMAIL_RE = re.compile(r"^[^@\s]+@[^@\s]+\.[^@\s]+$")

LOGIN_FIELDS = ["id", "vFirstName", "vLastName", "vEmail", "vCity", "vCountry", "vApiToken",
                "vPushToken", "vImagePath", "isNotificationEnabled", "nDeviceType", "dAppLastUsage",
                "isActive", "nSignUpType", "nLoginType", "dModifiedDate", "dCreatedDate"]
PROFILE_FIELDS = ["id", "vFirstName", "vLastName", "vEmail", "vCity", "vCountry", "vApiToken",
                  "vPushToken", "isNotificationEnabled", "nDeviceType", "dAppLastUsage", "isActive",
                  "dCreatedDate", "dModifiedDate"]
TERM_FIELDS = ["id", "vDesc", "isActive", "dModifiedDate", "dCreatedDate"]
HELP_FIELDS = ["id", "nUserId", "vSubject", "vMessage", "isActive", "dModifiedDate", "dCreatedDate"]
PAYMENT_IN = ["vInAppProductId", "dAmount", "nType", "dExpireDate", "vTransactionId",
              "vReceiptData", "nDeviceType"]
PAYMENT_FIELDS = ["id", "nUserId"] + PAYMENT_IN + ["isActive", "dModifiedDate", "dCreatedDate"]
CATEGORY_FIELDS = ["id", "vName", "vImagePath", "vSubCategoryBackgroundPath", "nSequenceNo",
                   "isActive", "dCreatedDate", "dModifiedDate", "tDescription"]
SUBCATEGORY_FIELDS = ["id", "nCategoryId", "vName", "vImagePath", "nMaxPlayer",
                      "nQuestionsPerPlayer", "isPremium", "nSequenceNo", "isActive", "dCreatedDate",
                      "dModifiedDate"]
CITY_FIELDS = ["id", "vName", "vType", "nParentId", "isActive", "dCreatedDate", "dModifiedDate"]
NOTIFICATION_FIELDS = ["id", "vTitle", "vMessage", "nUserCount", "isActive", "dCreatedDate",
                       "dModifiedDate"]

# The "data" a reply carries when a call fails, per response model: an object with every field
# an empty string (never null, so Kotlin's non-null fields hold), a list, or no data at all.
EMPTY = {
    "login": lambda: dict.fromkeys(LOGIN_FIELDS, ""),
    "profile": lambda: dict.fromkeys(PROFILE_FIELDS, ""),
    "image": lambda: {"vImagePath": ""},
    "term": lambda: dict.fromkeys(TERM_FIELDS, ""),
    "help": lambda: dict.fromkeys(HELP_FIELDS, ""),
    "payment": lambda: dict.fromkeys(PAYMENT_FIELDS, ""),
    "list": lambda: [],
    "none": None,
}


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def text(body, key):
    """A request field as a string ("" when missing or null); numbers become their text."""
    value = body.get(key)
    if value is None:
        return ""
    if isinstance(value, bool):
        return "1" if value else "0"
    return str(value)


def fill(row, fields, **defaults):
    """A copy of row holding exactly the given fields, each a string."""
    out = {}
    for f in fields:
        value = row.get(f, defaults.get(f, ""))
        out[f] = "" if value is None else str(value)
    return out


class Refused(Exception):
    """Ends a call with an envelope status other than "200" (the handler adds the empty data)."""

    def __init__(self, status, message):
        super().__init__(message)
        self.status, self.message = status, message


class Store:
    """All state, guarded by one lock taken around each call."""

    def __init__(self, seed):
        self.lock = threading.Lock()
        dated = {"isActive": "1", "dCreatedDate": SEED_DATE, "dModifiedDate": SEED_DATE}
        self.categories = [fill(c, CATEGORY_FIELDS, **dated) for c in seed.get("categories", [])]
        self.subcategories = [fill(s, SUBCATEGORY_FIELDS, **dated)
                              for s in seed.get("subcategories", [])]
        sub_by_id = {s["id"]: s for s in self.subcategories}
        self.questions = {}
        for q in seed.get("questions", []):
            sub = sub_by_id.get(str(q.get("nSubCategoryId")), {})
            row = fill(q, ["id", "nCategoryId", "nSubCategoryId", "vQuestion", "isActive",
                           "dCreatedDate", "dModifiedDate"],
                       nCategoryId=sub.get("nCategoryId", ""), **dated)
            self.questions[row["id"]] = row
        self.countries = [fill(c, ["id", "vName"]) for c in seed.get("countries", [])]
        self.cities = [fill(c, CITY_FIELDS, vType="city", **dated) for c in seed.get("cities", [])]
        self.notifications = []
        for n in seed.get("notifications", []):
            stamp = n.get("dCreatedDate") or SEED_DATE
            self.notifications.append(fill(n, NOTIFICATION_FIELDS, nUserCount="0", isActive="1",
                                           dCreatedDate=stamp, dModifiedDate=stamp))
        self.terms = fill(seed.get("terms", {}), TERM_FIELDS, id="1", **dated)
        self.privacy = fill(seed.get("privacy", {}), TERM_FIELDS, id="2", **dated)
        self.users, self.tokens = {}, {}
        self.vaults = {}  # id -> {id, user_id, vVaultName, eStatus, created_at, updated_at, items}
        self.contacts, self.payments, self.reset_requests = [], [], []
        self.uploads = {}  # name -> (content type, bytes)
        self.next_id = {"user": 1, "vault": 1, "contact": 1, "payment": 1}
        for u in seed.get("users", []):
            self.add_user(u)

    def new_id(self, kind):
        value = self.next_id[kind]
        self.next_id[kind] = value + 1
        return str(value)

    def add_user(self, fields):
        user = fill(fields, LOGIN_FIELDS + ["vPassword", "vProviderKey"],
                    isNotificationEnabled="1", isActive="1", nDeviceType="1", nSignUpType="1",
                    nLoginType="1", dCreatedDate=now(), dModifiedDate=now())
        if not user["id"]:
            user["id"] = self.new_id("user")
        self.next_id["user"] = max(self.next_id["user"], int(user["id"]) + 1)
        user["vApiToken"] = ""
        self.users[user["id"]] = user
        return user

    def find_by_email(self, email):
        email = email.strip().lower()
        for user in self.users.values():
            if email and user["vEmail"].lower() == email:
                return user
        return None

    def issue_token(self, user):
        self.tokens.pop(user["vApiToken"], None)  # one live token per user, as the model has one
        user["vApiToken"] = secrets.token_hex(20)
        user["dAppLastUsage"] = now()
        self.tokens[user["vApiToken"]] = user["id"]
        return fill(user, LOGIN_FIELDS)

    def user_vaults(self, uid):
        return [v for v in self.vaults.values() if v["user_id"] == uid]

    def own_vault(self, uid, vault_id):
        vault = self.vaults.get(vault_id.strip())
        return vault if vault and vault["user_id"] == uid else None

    def question_json(self, q, uid, vault=None):
        holders = [v["id"] for v in self.user_vaults(uid) if q["id"] in v["items"]]
        sub = next((s for s in self.subcategories if s["id"] == q["nSubCategoryId"]), {})
        cat = next((c for c in self.categories if c["id"] == q["nCategoryId"]), {})
        added = vault["items"].get(q["id"], "") if vault else ""
        out = dict(q)
        out.update(isInVault=bool(holders), vaultData=",".join(holders),
                   user_id=uid if vault else "", vault_id=vault["id"] if vault else "",
                   question_id=q["id"], created_at=added, updated_at=added,
                   category_name=cat.get("vName", ""), subcategory_name=sub.get("vName", ""))
        return out

    def vault_json(self, vault):
        return {k: vault[k] for k in ("id", "user_id", "vVaultName", "created_at", "updated_at")}


# ---------------------------------------------------------------- accounts

def signup(store, user, body):
    first, last = text(body, "vFirstName").strip(), text(body, "vLastName").strip()
    email, password = text(body, "vEmail").strip(), text(body, "vPassword")
    if not first:
        raise Refused("201", "Please enter your first name.")
    if not last:
        raise Refused("201", "Please enter your last name.")
    if not EMAIL_RE.match(email):
        raise Refused("201", "Please enter a valid email address.")
    if store.find_by_email(email):
        raise Refused("201", "The email has already been taken.")
    if not password:
        raise Refused("201", "Please enter a password.")
    if password != text(body, "vPassConf"):
        raise Refused("201", "Password and confirm password do not match.")
    new = store.add_user({"vFirstName": first, "vLastName": last, "vEmail": email,
                          "vPassword": password, "vPushToken": text(body, "vPushToken"),
                          "nDeviceType": text(body, "nDeviceType") or "1"})
    return "Your account has been created successfully.", store.issue_token(new)


def login(store, user, body):
    found = store.find_by_email(text(body, "vEmail"))
    password = text(body, "vPassword")
    if not found or not found["vPassword"] or found["vPassword"] != password:
        raise Refused("201", "Invalid email or password.")
    found["nLoginType"] = "1"
    for key in ("vPushToken", "nDeviceType"):
        if text(body, key):
            found[key] = text(body, key)
    return "Login successful.", store.issue_token(found)


def social_login(store, user, body):
    email, key = text(body, "vEmail").strip(), text(body, "vProviderKey").strip()
    if not email and not key:
        raise Refused("201", "An email address or provider key is required.")
    signup_type = text(body, "nSignUpType") or text(body, "nLoginType") or "2"
    login_type = text(body, "nLoginType") or signup_type
    found = next((u for u in store.users.values() if key and u["vProviderKey"] == key), None)
    found = found or store.find_by_email(email)
    if found is None:
        found = store.add_user({"vFirstName": text(body, "vFirstName"),
                                "vLastName": text(body, "vLastName"), "vEmail": email,
                                "vProviderKey": key, "nSignUpType": signup_type})
    elif key and not found["vProviderKey"]:
        found["vProviderKey"] = key
    found["nLoginType"] = login_type
    for name in ("vFirstName", "vLastName"):
        if not found[name] and text(body, name):
            found[name] = text(body, name)
    for name in ("vPushToken", "nDeviceType"):
        if text(body, name):
            found[name] = text(body, name)
    return "Login successful.", store.issue_token(found)


def forgot_password(store, user, body):
    email = text(body, "vEmail").strip()
    if not EMAIL_RE.match(email):
        raise Refused("201", "Please enter a valid email address.")
    if not store.find_by_email(email):
        raise Refused("201", "We could not find a user with that email address.")
    store.reset_requests.append({"vEmail": email, "dCreatedDate": now()})
    return "A link to reset your password has been sent to your email address.", None


def profile_detail(store, user, body):
    return "Profile details.", fill(user, LOGIN_FIELDS)


def update_profile(store, user, body):
    for key in ("vFirstName", "vLastName", "vCity", "vCountry", "vImagePath"):
        value = text(body, key).strip()
        if value:  # an empty string stands for an omitted value
            user[key] = value
    user["dModifiedDate"] = now()
    return "Profile updated successfully.", fill(user, PROFILE_FIELDS)


def change_password(store, user, body):
    new = text(body, "vPassword")
    if not user["vPassword"] or user["vPassword"] != text(body, "vOldPassword"):
        raise Refused("201", "Old password is incorrect.")
    if not new:
        raise Refused("201", "Please enter a new password.")
    if new != text(body, "vPassConf"):
        raise Refused("201", "New password and confirm password do not match.")
    user["vPassword"], user["dModifiedDate"] = new, now()
    return "Password changed successfully.", None


def update_notification(store, user, body):
    value = text(body, "isNotificationEnabled").strip()
    if value not in ("0", "1"):
        raise Refused("201", "isNotificationEnabled must be 0 or 1.")
    user["isNotificationEnabled"], user["dModifiedDate"] = value, now()
    return "Notification setting updated.", None


def logout(store, user, body):
    store.tokens.pop(user["vApiToken"], None)
    user["vApiToken"] = ""
    return "Logged out successfully.", None


def delete_account(store, user, body):
    store.tokens.pop(user["vApiToken"], None)
    for vault in store.user_vaults(user["id"]):
        del store.vaults[vault["id"]]
    del store.users[user["id"]]
    return "Your account has been deleted.", None


def save_contact_us(store, user, body):
    subject, message = text(body, "vSubject").strip(), text(body, "vMessage").strip()
    if not subject:
        raise Refused("201", "Please enter a subject.")
    if not message:
        raise Refused("201", "Please enter a message.")
    stamp = now()
    record = {"id": store.new_id("contact"), "nUserId": user["id"], "vSubject": subject,
              "vMessage": message, "isActive": "1", "dModifiedDate": stamp, "dCreatedDate": stamp}
    store.contacts.append(record)
    return "Thank you for contacting us. We will get back to you soon.", dict(record)


def save_subscription(store, user, body):
    if not text(body, "vInAppProductId").strip():
        raise Refused("201", "vInAppProductId is required.")
    stamp = now()
    record = {k: text(body, k) for k in PAYMENT_IN}
    record["nDeviceType"] = record["nDeviceType"] or "1"
    record.update(id=store.new_id("payment"), nUserId=user["id"], isActive="1",
                  dModifiedDate=stamp, dCreatedDate=stamp)
    store.payments.append(record)
    return "Subscription saved successfully.", fill(record, PAYMENT_FIELDS)


def upload_image(store, user, body):
    parts = body  # the multipart parts, parsed by the handler
    image = parts.get("vImagePath") if parts else None
    if not image or not image["filename"] or not image["data"]:
        raise Refused("201", "Please select an image to upload.")
    ext = os.path.splitext(image["filename"])[1].lower()
    if not re.fullmatch(r"\.[a-z0-9]{1,5}", ext):
        ext = ""
    ctype = image["type"] if "/" in image["type"] and "*" not in image["type"] else ""
    ctype = ctype or mimetypes.guess_type("x" + ext)[0] or "application/octet-stream"
    name = secrets.token_hex(12) + ext
    store.uploads[name] = (ctype, image["data"])
    url = parts["__base__"] + "/uploads/" + name
    user["vImagePath"], user["dModifiedDate"] = url, now()
    return "Image uploaded successfully.", {"vImagePath": url}


# ---------------------------------------------------------------- content

def terms(store, user, body):
    return "Terms and conditions.", dict(store.terms)


def privacy(store, user, body):
    return "Privacy policy.", dict(store.privacy)


def category_list(store, user, body):
    rows = [dict(c) for c in store.categories if c["isActive"] == "1"]
    if not rows:
        raise Refused("404", "No categories found.")
    return "Category list.", rows


def subcategory_list(store, user, body):
    cat_id = text(body, "nCategoryId").strip()
    if not any(c["id"] == cat_id for c in store.categories):
        raise Refused("404", "Category not found.")
    rows = [dict(s) for s in store.subcategories
            if s["nCategoryId"] == cat_id and s["isActive"] == "1"]
    if not rows:
        raise Refused("404", "No sub-categories found.")
    return "Sub-category list.", rows


def country_list(store, user, body):
    return "Country list.", [dict(c) for c in store.countries]


def city_list(store, user, body):
    parent = text(body, "nParentId").strip()
    rows = [dict(c) for c in store.cities if c["nParentId"] == parent]
    if not rows:
        raise Refused("404", "No cities found.")
    return "City list.", rows


def notification_list(store, user, body):
    rows = sorted(store.notifications, key=lambda n: n["dCreatedDate"], reverse=True)
    if not rows:
        raise Refused("404", "No notifications found.")
    return "Notification list.", [dict(n) for n in rows]


def active_questions(store, sub_id):
    return [q for q in store.questions.values()
            if q["nSubCategoryId"] == sub_id and q["isActive"] == "1"]


def question_list(store, user, body):
    sub_id = text(body, "nSubCategoryId").strip()
    sub = next((s for s in store.subcategories if s["id"] == sub_id), None)
    if sub is None:
        raise Refused("404", "Sub-category not found.")
    try:
        players = int(text(body, "nNoOfPlayer").strip())
    except ValueError:
        players = 0
    if players < 1:
        raise Refused("201", "Please select the number of players.")
    pool = active_questions(store, sub_id)
    if not pool:
        raise Refused("404", "No questions found.")
    try:
        per_player = max(1, int(sub["nQuestionsPerPlayer"]))
    except ValueError:
        per_player = 1
    picked = random.sample(pool, min(len(pool), players * per_player))
    return "Question list.", [store.question_json(q, user["id"]) for q in picked]


def skip_question(store, user, body):
    sub_id = text(body, "subcategory_id").strip()
    if not any(s["id"] == sub_id for s in store.subcategories):
        raise Refused("404", "Sub-category not found.")
    shown = {i.strip() for i in text(body, "currentQuestionsId").split(",")}
    left = [q for q in active_questions(store, sub_id) if q["id"] not in shown]
    if not left:
        raise Refused("404", "No more questions left in this sub-category.")
    q = random.choice(left)
    return "Question skipped.", [{"id": q["id"], "vQuestion": q["vQuestion"]}]


# ---------------------------------------------------------------- vaults

def create_vault(store, user, body):
    name = text(body, "vVaultName").strip()
    if not name:
        raise Refused("201", "Please enter a vault name.")
    stamp = now()
    vault = {"id": store.new_id("vault"), "user_id": user["id"], "vVaultName": name,
             "eStatus": "1", "created_at": stamp, "updated_at": stamp, "items": {}}
    store.vaults[vault["id"]] = vault
    return "Vault created successfully.", [store.vault_json(vault)]


def update_vault(store, user, body):
    name = text(body, "vVaultName").strip()
    if not name:
        raise Refused("201", "Please enter a vault name.")
    vault = store.own_vault(user["id"], text(body, "vault_id"))
    if vault is None:
        raise Refused("422", "The selected vault id is invalid.")
    vault["vVaultName"], vault["updated_at"] = name, now()
    return "Vault updated successfully.", [store.vault_json(vault)]


def delete_vault(store, user, body):
    vault = store.own_vault(user["id"], text(body, "vault_id"))
    if vault is None:
        raise Refused("201", "Vault not found.")
    del store.vaults[vault["id"]]
    return "Vault deleted successfully.", []


def vault_questions(store, user, vault):
    return [store.question_json(store.questions[qid], user["id"], vault)
            for qid in vault["items"] if qid in store.questions]


def list_vault(store, user, body):
    vaults = sorted(store.user_vaults(user["id"]), key=lambda v: int(v["id"]))
    if not vaults:
        raise Refused("404", "No vault found. Create your first vault.")
    rows = []
    for vault in vaults:
        questions = vault_questions(store, user, vault)
        row = store.vault_json(vault)
        row.update(eStatus=vault["eStatus"], vault_questions_count=str(len(questions)),
                   vault_questions=questions)
        rows.append(row)
    return "Vault list.", rows


def list_vault_questions(store, user, body):
    vault = store.own_vault(user["id"], text(body, "vault_id"))
    if vault is None:
        raise Refused("201", "Vault not found.")
    questions = vault_questions(store, user, vault)
    if not questions:
        raise Refused("404", "No questions in this vault yet.")
    return "Vault questions.", questions


def vault_and_question(store, user, body):
    vault = store.own_vault(user["id"], text(body, "vault_id"))
    if vault is None:
        raise Refused("201", "Vault not found.")
    qid = text(body, "question_id").strip()
    if qid not in store.questions:
        raise Refused("201", "Question not found.")
    return vault, qid


def add_to_vault(store, user, body):
    vault, qid = vault_and_question(store, user, body)
    if qid in vault["items"]:
        raise Refused("201", "This question is already in the vault.")
    vault["items"][qid] = vault["updated_at"] = now()
    return "Question added to the vault.", None


def remove_from_vault(store, user, body):
    vault, qid = vault_and_question(store, user, body)
    if qid not in vault["items"]:
        raise Refused("201", "This question is not in the vault.")
    del vault["items"][qid]
    vault["updated_at"] = now()
    return "Question removed from the vault.", []


# path -> (HTTP method, function, needs vApiToken, kind of "data" in the response model)
ROUTES = {
    "login": ("POST", login, False, "login"),
    "socialLogin": ("POST", social_login, False, "login"),
    "signup": ("POST", signup, False, "login"),
    "forgotPassword": ("POST", forgot_password, False, "none"),
    "changePassword": ("POST", change_password, True, "none"),
    "logout": ("GET", logout, True, "none"),
    "deleteAccount": ("GET", delete_account, True, "none"),
    "uploadImage": ("POST", upload_image, True, "image"),
    "updateNotificationStatus": ("POST", update_notification, True, "none"),
    "updateProfile": ("POST", update_profile, True, "profile"),
    "getProfileDetail": ("GET", profile_detail, True, "login"),
    "getTermsCondition": ("GET", terms, False, "term"),  # read before sign-up too (SignupActivity)
    "getPrivacyPolicy": ("GET", privacy, False, "term"),
    "saveContactUs": ("POST", save_contact_us, True, "help"),
    "getCategoryList": ("GET", category_list, True, "list"),
    "getSubCategoryList": ("POST", subcategory_list, True, "list"),
    "getCountryList": ("GET", country_list, True, "list"),
    "getCityList": ("POST", city_list, True, "list"),
    "getNotificationList": ("GET", notification_list, True, "list"),
    "getQuestionList": ("POST", question_list, True, "list"),
    "skipQuestion": ("POST", skip_question, True, "list"),
    "createVault": ("POST", create_vault, True, "list"),
    "updateVault": ("POST", update_vault, True, "list"),
    "deleteVault": ("POST", delete_vault, True, "list"),
    "listVault": ("POST", list_vault, True, "list"),
    "listVaultQuestions": ("POST", list_vault_questions, True, "list"),
    "addQuestionToVault": ("POST", add_to_vault, True, "none"),
    "removeQuestionFromVault": ("POST", remove_from_vault, True, "list"),
    "saveSubscriptionLog": ("POST", save_subscription, True, "payment"),
}


def parse_multipart(body, content_type):
    """Parts of a multipart/form-data body: name -> {filename, type, data}."""
    match = re.search(r'boundary="?([^";]+)"?', content_type or "")
    if match:
        boundary = match.group(1).strip().encode()
    elif body.startswith(b"--") and b"\r\n" in body:
        boundary = body[2:body.index(b"\r\n")].strip()  # boundary taken from the body itself
    else:
        return {}
    parts = {}
    for segment in (b"\r\n" + body).split(b"\r\n--" + boundary)[1:]:
        if segment.startswith(b"--"):
            break
        head, sep, data = segment.partition(b"\r\n\r\n")
        if not sep:
            continue
        headers = {}
        for line in head.decode("utf-8", "replace").split("\r\n"):
            key, _, value = line.partition(":")
            headers[key.strip().lower()] = value.strip()
        disposition = headers.get("content-disposition", "")
        name = re.search(r'(?:^|[;\s])name="([^"]*)"', disposition)
        filename = re.search(r'filename="([^"]*)"', disposition)
        if name:
            parts[name.group(1)] = {"filename": filename.group(1) if filename else "",
                                    "type": headers.get("content-type", ""), "data": data}
    return parts


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "ApiStandIn/1.0"

    def log_message(self, fmt, *args):  # no per-request noise
        pass

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def read_body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            chunks = []
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return b"".join(chunks)
                chunks.append(self.rfile.read(size))
                self.rfile.readline()
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length) if length > 0 else b""

    def send(self, code, payload, content_type="application/json; charset=utf-8"):
        data = payload if isinstance(payload, bytes) else json.dumps(payload).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def dispatch(self, method):
        store = self.server.store
        path = self.path.split("?", 1)[0]
        raw = self.read_body()
        if method == "GET" and path.startswith("/uploads/"):
            with store.lock:
                found = store.uploads.get(path[len("/uploads/"):])
            if found:
                return self.send(200, found[1], found[0])
            return self.send(404, {"status": "404", "message": "File not found."})
        route = ROUTES.get(path[len(PREFIX):]) if path.startswith(PREFIX) else None
        if route is None:
            return self.send(404, {"status": "404", "message": "Requested page is not found."})
        want, func, needs_token, kind = route
        if method != want:
            return self.send(405, {"status": "405", "message": "Use %s for this path." % want})
        content_type = self.headers.get("Content-Type", "")
        if func is upload_image:
            body = parse_multipart(raw, content_type)
            body["__base__"] = "http://" + (self.headers.get("Host")
                                            or "127.0.0.1:%d" % self.server.server_port)
        elif raw.strip():
            try:
                body = json.loads(raw.decode("utf-8"))
            except (ValueError, UnicodeDecodeError):
                body = None
            if not isinstance(body, dict):
                return self.send(400, {"status": "400", "message": "Malformed JSON body."})
        else:
            body = {}
        with store.lock:
            try:
                user = None
                if needs_token:
                    uid = store.tokens.get(self.headers.get("vApiToken", "").strip())
                    user = store.users.get(uid) if uid else None
                    if user is None:
                        raise Refused("401", "Unauthenticated. Please log in again.")
                message, data = func(store, user, body)
                reply = {"status": "200", "message": message}
            except Refused as refusal:
                data = None
                reply = {"status": refusal.status, "message": refusal.message}
            except Exception as error:  # a bug here: say so rather than drop the connection
                return self.send(500, {"status": "500", "message": "Server error: %r" % error})
            if kind != "none":
                reply["data"] = data if data is not None else EMPTY[kind]()
        self.send(200, reply)


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 0
    with open(SEED_FILE, encoding="utf-8") as f:
        seed = json.load(f)
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    server.store = Store(seed)
    print("PORT %d" % server.server_port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
