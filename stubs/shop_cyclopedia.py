"""Encyclopedia (baike) area of the shop stand-in: the tab's ad, categories and article lists, a
category's articles, article search and the category listing.

Articles live in state["articles"], their categories (two levels, top ones with parent_id "0") in
state["baike_categories"]; the tab's ad is state["home"]["baike_ad"].
"""
from shop_server import reply, route

PAGE_SIZE = 5
LISTS = {  # the app's list type -> the list's name in the reply, and how it picks and orders articles
    "is_hot": ("hot_list", lambda arts: [a for a in arts if a["is_hot"] == "1"]),
    "is_commend": ("commend_list", lambda arts: [a for a in arts if a["is_commend"] == "1"]),
    "is_newest": ("newest_list", lambda arts: sorted(arts, key=lambda a: a["addtime"], reverse=True)),
    "is_click": ("click_list", lambda arts: sorted(arts, key=lambda a: int(a["viewcount"]), reverse=True)),
}


def top_categories(state):
    return [c for c in state["baike_categories"] if c["parent_id"] == "0"]


def page_of(state, kind, page):
    """One page of a list; past the last page an empty one."""
    return LISTS[kind][1](state["articles"])[(page - 1) * PAGE_SIZE:page * PAGE_SIZE]


@route("aitew.php", "baike")
def baike(params, state):
    page, kind = int(params.get("page") or 1), params.get("type")
    if kind:
        return reply(1, {LISTS[kind][0]: page_of(state, kind, page)})
    data = {name: page_of(state, k, 1) for k, (name, _) in LISTS.items()}
    data.update(ad_list=state["home"]["baike_ad"], cat_list=top_categories(state))
    return reply(1, data)


@route("aitew.php", "baike_class")
def baike_class(params, state):
    """A category's articles, with those of its subcategories."""
    cat_id = params.get("cat_id")
    cats = {c["cat_id"] for c in state["baike_categories"] if cat_id in (c["cat_id"], c["parent_id"])}
    return reply(1, {"news_list": [a for a in state["articles"] if a["cat_id"] in cats]})


@route("aitew.php", "baike_search")
def baike_search(params, state):
    words = (params.get("info") or "").split()
    return reply(1, {"list": [a for a in state["articles"]
                              if all(w in a["article_title"] + a["content"] for w in words)]})


@route("aitew.php", "baikelist")
def baikelist(params, state):
    """The top categories, and the subcategories of the one asked for (the first when none is)."""
    tops = top_categories(state)
    parent = params.get("cat_id") or tops[0]["cat_id"]
    return reply(1, {"most_cate": tops, "cate_list": [c for c in state["baike_categories"] if c["parent_id"] == parent]})
