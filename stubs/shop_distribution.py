"""Distribution area of the shop stand-in: the distribution centre and becoming a distributor, the
rankings, the member's team and the members they invited, income and withdrawals, the points record and
the member's QR code.

A member's team has three levels: the members they recommended (whose parent_id is theirs), the
members those recommended, and theirs. state["money_log"]: {"log_id", "user_id", "run_time", "money",
"run_remark", "adminname"}; state["withdrawals"]: {"id", "user_id", "addtime", "money", "uname",
"mobile", "banksn", "bankname", "state_type" ("0": asked for)}; state["points_log"]: {"cid",
"user_id", "time", "points", "changedesc", "color" ("1": points earned, "0": points spent)}.
"""
from shop_members import bankcard_of, level_name, page_of, user_of
from shop_server import image, member_of, next_id, now, reply, route

PAGE = 10
LEVELS = ["一级会员", "二级会员", "三级会员"]


def money(amount):
    return "%.2f" % amount


def invited(state, user):
    return [u for u in state["users"] if u["parent_id"] == user["user_id"]]


def followers(users):
    return [u for u in users if u["is_subscribe"] == "1"]


def distributors(users):
    return [u for u in users if u["is_fenxiao"] == "1"]


def team(state, user):
    levels, parents = [], {user["user_id"]}
    for _ in LEVELS:
        levels.append([u for u in state["users"] if u["parent_id"] in parents])
        parents = {u["user_id"] for u in levels[-1]}
    return levels


def paid_orders(state, users):
    """The ordinary orders of these members that were paid."""
    ids = {u["user_id"] for u in users}
    return [o for o in state["orders"] if o["user_id"] in ids and o["integral_amount"] == "0.00"
            and o["state"] not in ("unpaid", "cancelled")]


def header(state, user):
    """The member's figures at the top of the distribution centre and of the member details."""
    members = invited(state, user)
    return {"nickname": user["nickname"], "headimgurl": image("avatar" + user["user_id"]),
            "level_name": level_name(user), "reg_time": user["reg_time"], "mymoney": user["user_money"],
            "mypoints": user["pay_points"], "share_ucount": str(len(members)),
            "guanzhu_ucount": str(len(followers(members))), "ordercount": str(len(paid_orders(state, members))),
            "fxcount": str(len(distributors(members)))}


def partner(state, user):
    """A member as the team lists and the rankings show one."""
    return {"user_id": user["user_id"], "nickname": user["nickname"], "headimgurl": image("avatar" + user["user_id"]),
            "reg_time": user["reg_time"], "points_ucount": user["pay_points"], "mypoints": user["pay_points"],
            "money_ucount": user["user_money"], "mymoney": user["user_money"],
            "share_ucount": str(len(invited(state, user))), "is_subscribe": user["is_subscribe"]}


def ranking(params, state, member, key):
    """The member's place among all members, the highest key first, and a page of them, the first three
    with a medal."""
    ranked = sorted(state["users"], key=lambda u: -float(u[key]))
    rows = [dict(partner(state, u), ranking=str(i + 1), ranking_img=image("rank%d" % (i + 1)) if i < 3 else "")
            for i, u in enumerate(ranked)]
    return str(ranked.index(member) + 1), page_of(rows, params, PAGE)


def people(params, state, pick):
    """A page of the members the member invited, those pick picks."""
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    return reply(1, {"lists": [partner(state, u) for u in page_of(pick(invited(state, member)), params, PAGE)]})


@route("aorder.php", "dailicenter")
def dailicenter(params, state):
    """code 1 with the distribution centre: a distributor; 0: a member who is not; 4001: no member."""
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    if member["is_fenxiao"] != "1":
        return reply(0)
    return reply(1, {"userinfo": header(state, member),
                     "wx_level": [{"id": str(i + 1), "level_name": name, "zcount": str(len(level))}
                                  for i, (name, level) in enumerate(zip(LEVELS, team(state, member)))]})


@route("aorder.php", "applyfx")
def applyfx(params, state):
    """3: the member is a distributor now; 4001: no member, or no real name or mobile."""
    member = member_of(params, state)
    if member is None or not params.get("consignee") or not params.get("mobile_phone"):
        return reply(4001)
    member.update({"is_fenxiao": "1", "realname": params["consignee"], "fx_mobile": params["mobile_phone"]})
    return reply(3)


@route("aorder.php", "regalranking")
def regalranking(params, state):
    """The ranking by balance."""
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    place, rows = ranking(params, state, member, "user_money")
    return reply(1, {"userinfo": {"money_ucount": member["user_money"], "thisrank": place}, "ulist": rows})


@route("aorder.php", "zpoints")
def zpoints(params, state):
    """The ranking by points."""
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    place, rows = ranking(params, state, member, "pay_points")
    return reply(1, {"userinfo": {"mypoints": member["pay_points"], "thisrank": place}, "ulist": rows})


@route("aorder.php", "myuser")
def myuser(params, state):
    """A page of the member's team on level t (1 to 3)."""
    member, t = member_of(params, state), params.get("t")
    if member is None:
        return reply(4001)
    level = team(state, member)[int(t) - 1] if t in ("1", "2", "3") else []
    return reply(1, {"lists": [partner(state, u) for u in page_of(level, params, PAGE)]})


@route("aorder.php", "myshare")
def myshare(params, state):
    return people(params, state, lambda users: users)


@route("aorder.php", "my_users")
def my_users(params, state):
    return people(params, state, followers)


@route("aorder.php", "my_fxren")
def my_fxren(params, state):
    return people(params, state, distributors)


@route("aorder.php", "myuserinfo")
def myuserinfo(params, state):
    """A member uid of the member's team, with their own team's size and spending by level; 4001 without
    data: no member, or uid is not in the member's team."""
    member = member_of(params, state)
    other = user_of(state, params.get("uid"))
    if member is None or other is None or other not in sum(team(state, member), []):
        return reply(4001)
    return reply(1, {"userinfo": header(state, other),
                     "wx_level": [{"id": str(i + 1), "level_name": name, "zcount": str(len(level)),
                                   "zcount_pay": money(sum(float(o["order_amount"]) for o in paid_orders(state, level)))}
                                  for i, (name, level) in enumerate(zip(LEVELS, team(state, other)))]})


@route("aorder.php", "monrydeial")
def monrydeial(params, state):
    """The balance, the amount held by withdrawals asked for, and the member's money log, newest first."""
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    return reply(1, {"user_info": {"mymoney": member["user_money"], "unusable_money": member["frozen_money"]},
                     "lists": [m for m in reversed(state["money_log"]) if m["user_id"] == member["user_id"]]})


@route("aorder.php", "subwithdrawals")
def subwithdrawals(params, state):
    """4017: asked for, the amount leaves the balance and is held; 4018: no member; 4016: no bank card;
    4015: no amount above 0; 4014: more than the balance."""
    member = member_of(params, state)
    if member is None:
        return reply(4018)
    card = bankcard_of(state, member)
    if card is None:
        return reply(4016)
    text = params.get("money", "")
    amount = float(text) if text.replace(".", "", 1).isdigit() else 0
    if amount <= 0:
        return reply(4015)
    if amount > float(member["user_money"]):
        return reply(4014)
    member["user_money"] = money(float(member["user_money"]) - amount)
    member["frozen_money"] = money(float(member["frozen_money"]) + amount)
    state["withdrawals"].append({"id": next_id(state["withdrawals"], "id"), "user_id": member["user_id"],
                                 "addtime": now(), "money": money(amount), "uname": card["uname"], "mobile": card["phone"],
                                 "banksn": card["banksn"], "bankname": card["bankname"], "state_type": "0"})
    state["money_log"].append({"log_id": next_id(state["money_log"], "log_id"), "user_id": member["user_id"],
                               "run_time": now(), "money": "-" + money(amount), "run_remark": "申请提现",
                               "adminname": member["nickname"]})
    return reply(4017)


@route("aorder.php", "listwithdrawals")
def listwithdrawals(params, state):
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    mine = [w for w in reversed(state["withdrawals"]) if w["user_id"] == member["user_id"]]
    return reply(1, {"listwithdrawals": page_of(mine, params, PAGE)})


@route("aorder.php", "jifen_jilulist")
def jifen_jilulist(params, state):
    """The member's points and a page of their points record, newest first."""
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    mine = [p for p in reversed(state["points_log"]) if p["user_id"] == member["user_id"]]
    return reply(1, {"zpoints": member["pay_points"], "page": params.get("page", "1"),
                     "lists": page_of(mine, params, PAGE)})


@route("aorder.php", "deljifen_jilulist")
def deljifen_jilulist(params, state):
    """4010: the member's record cid deleted (the points stay); 4001: no member or no such record of theirs."""
    member = member_of(params, state)
    row = next((p for p in state["points_log"] if p["user_id"] == member["user_id"]
                and p["cid"] == params.get("cid")), None) if member else None
    if row is None:
        return reply(4001)
    state["points_log"].remove(row)
    return reply(4010)


@route("aorder.php", "erweima")
def erweima(params, state):
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    return reply(1, {"erweima": image("qrcode" + member["user_id"])})
