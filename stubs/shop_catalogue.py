"""Catalogue area of the shop stand-in: home page, categories, search, goods details, favourites and
adding to the cart and to the points cart.

Goods live in state["goods"]; a goods with "exchange_integral" (the points it needs) is a points goods,
shown only in the home page's points grid. Cart lines in state["cart"] and state["excart"] are
{"rec_id", "user_id", "goods_id", "goods_number"}.
"""
from shop_server import member_of, next_id, reply, route


def on_sale(state):
    return [g for g in state["goods"] if "exchange_integral" not in g]


def goods_of(state, goods_id):
    return next((g for g in state["goods"] if g["goods_id"] == goods_id), None)


def goods_in(state, cat_id):
    """The goods on sale in a category and its subcategories."""
    cats = {c["cat_id"] for c in state["categories"] if cat_id in (c["cat_id"], c["parent_id"])}
    return [g for g in on_sale(state) if g["cat_id"] in cats]


def row(goods):
    """A goods record's text fields as the app reads them, with its points as need_jifen."""
    fields = {k: v for k, v in goods.items() if isinstance(v, str)}
    if "exchange_integral" in goods:
        fields["need_jifen"] = goods["exchange_integral"]
    return fields


def line_of(lines, user, goods):
    """The member's line for goods in lines, or a new line of 0 not stored yet."""
    return next((l for l in lines if l["user_id"] == user["user_id"] and l["goods_id"] == goods["goods_id"]),
                {"rec_id": next_id(lines, "rec_id"), "user_id": user["user_id"],
                 "goods_id": goods["goods_id"], "goods_number": "0"})


def store(lines, line, number):
    line["goods_number"] = str(number)
    if line not in lines:
        lines.append(line)


@route("aitew.php", "mall")
def mall(params, state):
    home = state["home"]
    tops = [c for c in state["categories"] if c["parent_id"] == "0"]
    return reply(1, {
        "site_logo": home["site_logo"],
        "mall_ad": home["mall_ad"],
        "top_list": home["top_list"],
        "mall_ment": [dict(c, product=[row(g) for g in goods_in(state, c["cat_id"])]) for c in tops],
        "jifenrow": [row(g) for g in state["goods"] if "exchange_integral" in g],
    })


@route("aitew.php", "mallsearch")
def mallsearch(params, state):
    words = (params.get("info") or "").split()
    return reply(1, {"productrow": [row(g) for g in on_sale(state) if all(w in g["goods_name"] for w in words)]})


@route("aitew.php", "malllist")
def malllist(params, state):
    parent = params.get("parentid")
    cats = [c for c in state["categories"] if c["parent_id"] == (parent or "0")]
    return reply(1, {"childrenrow": cats} if parent else {"mentrow": cats})


@route("aitew.php", "mall_class")
def mall_class(params, state):
    cat = next((c for c in state["categories"] if c["cat_id"] == params.get("cid")), None)
    return reply(1, {"cateinfo": cat, "product": [row(g) for g in goods_in(state, params.get("cid"))]})


@route("aitew.php", "mallishot")
def mallishot(params, state):
    return reply(1, {"page_num": "1", "hot_list": [row(g) for g in on_sale(state) if g["is_hot"] == "1"]})


@route("aitew.php", "mallisbest")
def mallisbest(params, state):
    return reply(1, {"page_num": "1", "best_list": [row(g) for g in on_sale(state) if g["is_best"] == "1"]})


@route("aitew.php", "malldetails")
def malldetails(params, state):
    goods = goods_of(state, params.get("goodsid"))
    if goods is None:
        return reply(4001)
    return reply(1, {
        "detailsrow": row(goods),
        "img_url": [{"goods_id": goods["goods_id"], "img_url": p} for p in goods.get("pictures", [])],
        "comment": goods.get("comment", []),
        "custome_qq": state["home"]["custome_qq"],
    })


@route("aorder.php", "collection")
def collection(params, state):
    """Saves the goods as the member's favourite ("3") or, when saved already, removes it ("2")."""
    user, goods = member_of(params, state), goods_of(state, params.get("goodsid"))
    if user is None or goods is None:
        return reply(4001)
    saved = {"user_id": user["user_id"], "goods_id": goods["goods_id"]}
    if saved in state["collections"]:
        state["collections"].remove(saved)
        return reply(2)
    state["collections"].append(saved)
    return reply(3)


@route("aorder.php", "ck_colle")
def ck_colle(params, state):
    user = member_of(params, state)
    if user is None:
        return reply(4001)
    saved = {"user_id": user["user_id"], "goods_id": params.get("goodsid")} in state["collections"]
    return reply(4045 if saved else 4046)


@route("aorder.php", "addcart")
def addcart(params, state):
    """4001: no member, unknown goods, a number that is no positive whole number, or more than the stock."""
    user, goods, number = member_of(params, state), goods_of(state, params.get("goodsid")), params.get("number", "")
    if user is None or goods not in on_sale(state) or not number.isdigit() or int(number) < 1:
        return reply(4001)
    line = line_of(state["cart"], user, goods)
    number = int(line["goods_number"]) + int(number)
    if number > int(goods["goods_number"]):
        return reply(4001)
    store(state["cart"], line, number)
    return reply(3)


@route("aorder.php", "addexcart")
def addexcart(params, state):
    """4036: not logged in; 4001: no goods id, or a number that is no positive whole number;
    4027: no such goods; 4037: not a points goods; 4028: more than the stock;
    4035: the member's points fall short of the points the line needs."""
    user, goods, number = member_of(params, state), goods_of(state, params.get("goodsid")), params.get("number", "")
    if user is None:
        return reply(4036)
    if not params.get("goodsid") or not number.isdigit() or int(number) < 1:
        return reply(4001)
    if goods is None:
        return reply(4027)
    if "exchange_integral" not in goods:
        return reply(4037)
    line = line_of(state["excart"], user, goods)
    number = int(line["goods_number"]) + int(number)
    if number > int(goods["goods_number"]):
        return reply(4028)
    if int(user["pay_points"]) < number * int(goods["exchange_integral"]):
        return reply(4035)
    store(state["excart"], line, number)
    return reply(3)
