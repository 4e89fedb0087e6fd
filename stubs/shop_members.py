"""Members area of the shop stand-in: registration, the member centre, messages to the shop, the
member's details, shipping addresses and regions, and the bank card.

A member in state["users"] has user_id, mobile, pass, nickname, pay_points (points), user_money
(balance), reg_time, parent_id (the recommender's user_id, or ""), is_fenxiao ("1": a distributor),
qq, is_subscribe ("1": follows the shop) and frozen_money (balance held by withdrawals asked for).
state["regions"]: {"region_id", "parent_id", "region_name", "region_type"} (1 province, 2 city,
3 district). state["addresses"]: {"address_id", "user_id", "consignee", "province", "city",
"district" (region ids), "address", "mobile"}. state["bankcards"], one a member: {"user_id",
"bankname", "phone", "uname", "banksn", "province", "city"}. state["guestbook"]: {"gid", "uid",
"addcontent", "addtime"}.
"""
from shop_server import image, member_of, next_id, now, reply, route


def user_of(state, user_id):
    return next((u for u in state["users"] if u["user_id"] == user_id), None)


def level_name(user):
    return "分销商" if user["is_fenxiao"] == "1" else "普通会员"


def region_name(state, region_id):
    return next((r["region_name"] for r in state["regions"] if r["region_id"] == region_id), None)


def address_of(state, user, address_id):
    return next((a for a in state["addresses"] if a["user_id"] == user["user_id"] and a["address_id"] == address_id), None)


def addresses_of(state, user):
    """The member's addresses with their region names, under the names the address list reads
    (provinces, ...) and those the carts read (provincename, ...)."""
    rows = []
    for a in state["addresses"]:
        if a["user_id"] == user["user_id"]:
            p, c, d = (region_name(state, a[k]) for k in ("province", "city", "district"))
            rows.append(dict(a, provinces=p, citys=c, districts=d, provincename=p, cityname=c, districtname=d))
    return rows


def page_of(items, params, size):
    """The items on the page asked for; pages count from 1, and a page that is no number is page 1."""
    page = max(int(params["page"]) if params.get("page", "").isdigit() else 1, 1)
    return items[(page - 1) * size:page * size]


def page_count(items, size):
    return str(max((len(items) + size - 1) // size, 1))


@route("aitew.php", "register")
def register(params, state):
    """4001: a field missing or the two passwords differ; 4006: the mobile is taken;
    4002: no member has the recommender id given."""
    mobile, password, recomm = params.get("mobile_phone"), params.get("password"), params.get("recomm", "")
    if not mobile or not password or password != params.get("rp_pass"):
        return reply(4001)
    if any(u["mobile"] == mobile for u in state["users"]):
        return reply(4006)
    if recomm and user_of(state, recomm) is None:
        return reply(4002)
    state["users"].append({"user_id": next_id(state["users"], "user_id"), "mobile": mobile, "pass": password,
                           "nickname": mobile, "pay_points": "0", "user_money": "0.00", "reg_time": now(),
                           "parent_id": recomm, "is_fenxiao": "0", "qq": "", "is_subscribe": "0",
                           "frozen_money": "0.00"})
    return reply(1)


@route("aorder.php", "user")
def user(params, state):
    """The member centre: gzcount is the number of members, subscribe_rank the member's place among
    them, tjren the recommender's nickname."""
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    recommender = user_of(state, member["parent_id"])
    return reply(1, {
        "userinfo": {"user_id": member["user_id"], "nickname": member["nickname"],
                     "headimgurl": image("avatar" + member["user_id"]), "level_name": level_name(member),
                     "reg_time": member["reg_time"], "mymoney": member["user_money"],
                     "mypoints": member["pay_points"], "subscribe_rank": str(state["users"].index(member) + 1)},
        "gzcount": str(len(state["users"])),
        "tjren": recommender["nickname"] if recommender else "",
    })


@route("aorder.php", "addguestbook")
def addguestbook(params, state):
    """3: stored; 4000: no member or no text."""
    member = member_of(params, state)
    if member is None or not params.get("content"):
        return reply(4000)
    state["guestbook"].append({"gid": next_id(state["guestbook"], "gid"), "uid": member["user_id"],
                               "addcontent": params["content"], "addtime": now()})
    return reply(3)


@route("aorder.php", "guestbook_list")
def guestbook_list(params, state):
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    return reply(1, {"glist": [g for g in reversed(state["guestbook"]) if g["uid"] == member["user_id"]]})


@route("aorder.php", "edituser")
def edituser(params, state):
    """2: changed; 4001: no member or a field missing; 4006: another member has that mobile."""
    member, mobile = member_of(params, state), params.get("mobile")
    if member is None or not mobile or not params.get("pass") or not params.get("qq"):
        return reply(4001)
    if any(u["mobile"] == mobile and u is not member for u in state["users"]):
        return reply(4006)
    member.update({"mobile": mobile, "pass": params["pass"], "qq": params["qq"]})
    return reply(2)


@route("aorder.php", "myaddress")
def myaddress(params, state):
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    return reply(1, {"userress": addresses_of(state, member),
                     "province": [r for r in state["regions"] if r["region_type"] == "1"]})


@route("aorder.php", "regions")
def regions(params, state):
    """Without a region_id the provinces, as data itself; with one, its children as data.regions."""
    if not params.get("region_id"):
        return reply(1, [r for r in state["regions"] if r["region_type"] == "1"])
    return reply(1, {"regions": [r for r in state["regions"] if r["parent_id"] == params["region_id"]]})


@route("aorder.php", "xiugaiaddress")
def xiugaiaddress(params, state):
    """3: added; 2: updated; 4001: no member, a field missing, an unknown region, or (update) no
    such address of the member."""
    member = member_of(params, state)
    fields = {k: params.get(k) for k in ("consignee", "province", "city", "district", "address", "mobile")}
    if member is None or not all(fields.values()) or \
            None in (region_name(state, fields[k]) for k in ("province", "city", "district")):
        return reply(4001)
    if params.get("type") == "add":
        state["addresses"].append(dict(fields, address_id=next_id(state["addresses"], "address_id"),
                                       user_id=member["user_id"]))
        return reply(3)
    address = address_of(state, member, params.get("addressid"))
    if params.get("type") != "update" or address is None:
        return reply(4001)
    address.update(fields)
    return reply(2)


@route("aorder.php", "deladdress")
def deladdress(params, state):
    """4010: deleted; 4001: no member or no such address of the member."""
    member = member_of(params, state)
    address = address_of(state, member, params.get("addressid")) if member else None
    if address is None:
        return reply(4001)
    state["addresses"].remove(address)
    return reply(4010)


def bankcard_of(state, user):
    return next((c for c in state["bankcards"] if c["user_id"] == user["user_id"]), None)


@route("aorder.php", "withdrawals")
def withdrawals(params, state):
    """The member's bank card and balance (the phone goes as bankaddress, where both screens read
    it); 4016 without data: no card; 4001: no member."""
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    card = bankcard_of(state, member)
    if card is None:
        return reply(4016)
    return reply(1, {"bankinf": {"bankname": card["bankname"], "bankaddress": card["phone"], "uname": card["uname"],
                                 "banksn": card["banksn"], "provicns": card["province"], "citys": card["city"],
                                 "mymoney": member["user_money"]}})


@route("aorder.php", "xiugaibank")
def xiugaibank(params, state):
    """3: card added; 2: card changed; 0: no member or a field missing."""
    member = member_of(params, state)
    fields = {k: params.get(k) for k in ("bankname", "phone", "uname", "banksn", "province", "city")}
    if member is None or not all(fields.values()):
        return reply(0)
    card = bankcard_of(state, member)
    if card is None:
        state["bankcards"].append(dict(fields, user_id=member["user_id"]))
        return reply(3)
    card.update(fields)
    return reply(2)
