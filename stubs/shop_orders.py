"""Cart and orders area of the shop stand-in: the cart and the points cart, orders made from them, the
member's order lists, handling and evaluating orders, and the shop's side of WeChat Pay.

Cart lines are state["cart"] / state["excart"] {"rec_id", "user_id", "goods_id", "goods_number"}; a
goods is charged at its pifa_price (the price the app shows as the current one) or, from the points
cart, at its exchange_integral points. Shipping is free. An order in state["orders"] has order_id,
order_sn, user_id, state (a key of STATES), evaluated ("1" once evaluated), add_time, the address
(consignee, province, city, district, address, mobile), goods_amount, shipping_fee, order_amount (what
the goods cost; the buyer pays it plus shipping_fee), integral_amount (the points paid, "0.00" for an
ordinary order), shipping_name, shipping_code and sn_id (the carrier and parcel number, once shipped),
and goods, the lines as bought: {"goods_id", "goods_name", "goods_price", "market_price",
"goods_number", "goods_thumb", "from_jifen" (the line's points)}. state["evaluations"] keeps the
evaluations sent.
"""
import hashlib
import json
import secrets
import time

from shop_members import address_of, addresses_of, page_count, page_of
from shop_server import member_of, next_id, now, reply, route

PAGE = 5
SHIPPING_FEE = "0.00"
FLAGS = ["if_qxdd", "if_zf", "if_tk", "if_sh", "if_wl", "if_th", "if_pj"]
# state: (order list tab, order_status, status shown as "order,payment,shipping", buttons offered)
STATES = {
    "unpaid": ("p0", "0", "未确认,未付款,未发货", ["if_qxdd", "if_zf"]),
    "paid": ("210", "1", "已确认,已付款,未发货", ["if_tk"]),
    "shipped": ("222", "1", "已确认,已付款,已发货", ["if_sh", "if_wl"]),
    "received": ("214", "1", "已确认,已付款,已收货", ["if_th", "if_wl", "if_pj"]),
    "cancelled": ("", "2", "已取消,未付款,未发货", []),
    "refund": ("", "4", "申请退款,已付款,未发货", []),
    "return": ("", "4", "申请退货,已付款,已收货", []),
}
TABS = ["p0", "210", "222", "214"]
# handleorder type: (the state the order must be in, the state it goes to)
MOVES = {"cancel_order": ("unpaid", "cancelled"), "tuikuan": ("paid", "refund"),
         "tuihuo": ("received", "return"), "confirm": ("shipped", "received")}
WX_APP_ID, WX_KEY = "wx0000000000000000", "shop-stand-in-pay-key"


def money(amount):
    return "%.2f" % amount


def goods_of(state, goods_id):
    return next((g for g in state["goods"] if g["goods_id"] == goods_id), None)


def lines_of(lines, user):
    return [l for l in lines if l["user_id"] == user["user_id"]]


def line_of(lines, user, goods_id):
    return next((l for l in lines_of(lines, user) if l["goods_id"] == goods_id), None)


def order_of(state, user, key, value):
    return next((o for o in state["orders"] if o["user_id"] == user["user_id"] and o[key] == value), None)


def order_row(order):
    """The order as the order screens read it: its status text and the buttons its state offers."""
    tab, order_status, status, buttons = STATES[order["state"]]
    flags = {f: "true" if f in buttons and not (f == "if_pj" and order["evaluated"] == "1") else "false"
             for f in FLAGS}
    return dict(order, **flags, order_status=order_status, status=status,
                total_fee=money(float(order["order_amount"]) + float(order["shipping_fee"])),
                order_count_num=str(sum(int(g["goods_number"]) for g in order["goods"])))


def make_order(state, user, address, lines, points):
    """An order of the cart lines, unpaid, or paid already when bought with points; the lines leave the cart."""
    goods = []
    for line in lines:
        g = goods_of(state, line["goods_id"])
        goods.append({"goods_id": g["goods_id"], "goods_name": g["goods_name"], "market_price": g["market_price"],
                      "goods_price": "0.00" if points else g["pifa_price"], "goods_number": line["goods_number"],
                      "goods_thumb": g["goods_thumb"],
                      "from_jifen": str(int(line["goods_number"]) * int(g["exchange_integral"])) if points else "0"})
        (state["excart"] if points else state["cart"]).remove(line)
    amount = money(sum(float(g["goods_price"]) * int(g["goods_number"]) for g in goods))
    order_id = next_id(state["orders"], "order_id")
    order = dict({k: address[k] for k in ("consignee", "province", "city", "district", "address", "mobile")},
                 order_id=order_id, order_sn=time.strftime("%Y%m%d") + order_id.zfill(6), user_id=user["user_id"],
                 state="paid" if points else "unpaid", evaluated="0", add_time=now(), goods_amount=amount,
                 shipping_fee=SHIPPING_FEE, order_amount=amount,
                 integral_amount=str(sum(int(g["from_jifen"]) for g in goods)) if points else "0.00",
                 shipping_name="", shipping_code="", sn_id="", goods=goods)
    state["orders"].append(order)
    return order


def delete_line(lines, params, state):
    """4010: the member's cart line cartid deleted; 4001: no member or no such line of the member."""
    member = member_of(params, state)
    line = next((l for l in lines_of(lines, member) if l["rec_id"] == params.get("cartid")), None) if member else None
    if line is None:
        return reply(4001)
    lines.remove(line)
    return reply(4010)


def order_list(params, state, points):
    """The member's ordinary or points orders, newest first, in the state tab asked for (any other
    status: all of them), a page of PAGE."""
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    status = params.get("status")
    orders = [o for o in reversed(state["orders"]) if o["user_id"] == member["user_id"]
              and (o["integral_amount"] != "0.00") == points and (status not in TABS or STATES[o["state"]][0] == status)]
    return reply(1, {"order_count": str(len(orders)), "page_count": page_count(orders, PAGE),
                     "orderlist": [order_row(o) for o in page_of(orders, params, PAGE)]})


@route("aorder.php", "cartlist")
def cartlist(params, state):
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    goodslist = []
    for line in lines_of(state["cart"], member):
        g = goods_of(state, line["goods_id"])
        goodslist.append({"cart_id": line["rec_id"], "goods_id": g["goods_id"], "goods_name": g["goods_name"],
                          "shop_price": g["shop_price"], "pifa_price": g["pifa_price"], "goods_thumb": g["goods_thumb"],
                          "goods_number": g["goods_number"], "goods_acount": line["goods_number"]})
    return reply(1, {"goodslist": goodslist, "userress": addresses_of(state, member),
                     "productall": money(sum(float(g["pifa_price"]) * int(g["goods_acount"]) for g in goodslist)),
                     "pess": SHIPPING_FEE, "custome_qq": state["home"]["custome_qq"],
                     "paymentlist": [{"pay_name": "微信支付"}]})


@route("aorder.php", "change_price")
def change_price(params, state):
    """1: the member's cart line of goodsid now holds number; 4001: no member, no such line, or a
    number that is no whole number from 1 to the stock."""
    member, number = member_of(params, state), params.get("number", "")
    line = line_of(state["cart"], member, params.get("goodsid")) if member else None
    if line is None or not number.isdigit() or not 1 <= int(number) <= int(goods_of(state, line["goods_id"])["goods_number"]):
        return reply(4001)
    line["goods_number"] = str(int(number))
    return reply(1)


@route("aorder.php", "delcart")
def delcart(params, state):
    return delete_line(state["cart"], params, state)


@route("aorder.php", "emptycart")
def emptycart(params, state):
    """4010: the member's cart emptied; 4026: it held nothing; 4001: no member."""
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    if not lines_of(state["cart"], member):
        return reply(4026)
    state["cart"][:] = [l for l in state["cart"] if l["user_id"] != member["user_id"]]
    return reply(4010)


@route("aorder.php", "addorder")
def addorder(params, state):
    """data.order_sn: an unpaid order of the member's cart, to the address userress_id; no data:
    4001, no member or no such address of the member; 4026, the cart is empty."""
    member = member_of(params, state)
    address = address_of(state, member, params.get("userress_id")) if member else None
    if address is None:
        return reply(4001)
    lines = lines_of(state["cart"], member)
    if not lines:
        return reply(4026)
    return reply(1, {"order_sn": make_order(state, member, address, lines, False)["order_sn"]})


@route("aorder.php", "evaluate")
def evaluate(params, state):
    """The member's order order_sn; 4001 without data: no member or no such order of the member."""
    member = member_of(params, state)
    order = order_of(state, member, "order_sn", params.get("order_sn")) if member else None
    if order is None:
        return reply(4001)
    return reply(1, {"order_info": order_row(order)})


@route("aorder.php", "excartlist")
def excartlist(params, state):
    """The points cart; need_jifen is the points a line needs (the screen adds them up)."""
    member = member_of(params, state)
    if member is None:
        return reply(4001)
    goodslist = []
    for line in lines_of(state["excart"], member):
        g = goods_of(state, line["goods_id"])
        goodslist.append({"excart_id": line["rec_id"], "goods_id": g["goods_id"], "goods_name": g["goods_name"],
                          "goods_thumb": g["goods_thumb"], "shop_price": g["shop_price"], "market_price": g["market_price"],
                          "goods_number": g["goods_number"], "buy_quota": g["goods_number"], "number": line["goods_number"],
                          "need_jifen": str(int(line["goods_number"]) * int(g["exchange_integral"]))})
    return reply(1, {"goodslist": goodslist, "userress": addresses_of(state, member), "mypoints": member["pay_points"],
                     "freight": SHIPPING_FEE, "custome_qq": state["home"]["custome_qq"]})


@route("aorder.php", "exchange_price")
def exchange_price(params, state):
    """1: the member's points cart line of goodsid now holds number; 4001: no member, or a number that
    is no whole number from 1; 4027: no such line; 4042: more than the stock."""
    member, number = member_of(params, state), params.get("number", "")
    if member is None or not number.isdigit() or int(number) < 1:
        return reply(4001)
    line = line_of(state["excart"], member, params.get("goodsid"))
    if line is None:
        return reply(4027)
    if int(number) > int(goods_of(state, line["goods_id"])["goods_number"]):
        return reply(4042)
    line["goods_number"] = str(int(number))
    return reply(1)


@route("aorder.php", "delexcart")
def delexcart(params, state):
    return delete_line(state["excart"], params, state)


@route("aorder.php", "addexorder")
def addexorder(params, state):
    """data, the order_sn: a points order of the member's points cart, to the address userress_id, paid
    with the member's points; no data: 4001, no member or no such address of the member; 4026, the
    points cart is empty; 4035, the member's points fall short."""
    member = member_of(params, state)
    address = address_of(state, member, params.get("userress_id")) if member else None
    if address is None:
        return reply(4001)
    lines = lines_of(state["excart"], member)
    if not lines:
        return reply(4026)
    points = sum(int(l["goods_number"]) * int(goods_of(state, l["goods_id"])["exchange_integral"]) for l in lines)
    if int(member["pay_points"]) < points:
        return reply(4035)
    order = make_order(state, member, address, lines, True)
    member["pay_points"] = str(int(member["pay_points"]) - points)
    state["points_log"].append({"cid": next_id(state["points_log"], "cid"), "user_id": member["user_id"], "time": now(),
                                "points": "-%d" % points, "changedesc": "积分兑换 订单" + order["order_sn"], "color": "0"})
    return reply(1, order["order_sn"])


@route("aorder.php", "myorder")
def myorder(params, state):
    return order_list(params, state, False)


@route("aorder.php", "jifen_orderlist")
def jifen_orderlist(params, state):
    return order_list(params, state, True)


@route("aorder.php", "handleorder")
def handleorder(params, state):
    """1: done (cancel_order an unpaid order, tuikuan a paid one, confirm a shipped one, tuihuo a
    received one); 4001: no member, no such order of the member, or not in the state it needs."""
    member, move = member_of(params, state), MOVES.get(params.get("type"))
    order = order_of(state, member, "order_id", params.get("order_id")) if member else None
    if order is None or move is None or order["state"] != move[0]:
        return reply(4001)
    order["state"] = move[1]
    return reply(1)


@route("aorder.php", "addevaluate")
def addevaluate(params, state):
    """3: the evaluation of the member's received order order_sn stored; 4001: no member, no such
    order of the member, not received, or evaluated already."""
    member = member_of(params, state)
    order = order_of(state, member, "order_sn", params.get("order_sn")) if member else None
    if order is None or order["state"] != "received" or order["evaluated"] == "1":
        return reply(4001)
    state["evaluations"].append({"order_sn": order["order_sn"], "user_id": member["user_id"], "add_time": now(),
                                 "desccredit": params.get("desccredit"), "servicecredit": params.get("servicecredit"),
                                 "deliverycredit": params.get("deliverycredit"),
                                 "goods": json.loads(params.get("evaluate", "[]"))})
    order["evaluated"] = "1"
    return reply(3)


@route("wxpay.php", "orderwx")
def orderwx(params, state):
    """A WeChat Pay prepayment for the unpaid order order_sn (the request carries no token, and the
    total it sends is not used); no money moves. 4001 without data: no such unpaid order."""
    order = next((o for o in state["orders"] if o["order_sn"] == params.get("order_sn") and o["state"] == "unpaid"), None)
    if order is None:
        return reply(4001)
    prepay = {"appId": WX_APP_ID, "nonceStr": secrets.token_hex(16), "packagee": "Sign=WXPay",
              "prepayid": "wx" + time.strftime("%Y%m%d%H%M%S") + secrets.token_hex(9), "signType": "MD5",
              "timeStamp": str(int(time.time()))}
    text = "&".join("%s=%s" % item for item in sorted(prepay.items())) + "&key=" + WX_KEY
    prepay["paySign"] = hashlib.md5(text.encode("utf-8")).hexdigest().upper()
    return reply(1, {"prepay_id": prepay})
