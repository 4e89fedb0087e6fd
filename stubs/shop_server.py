#!/usr/bin/env python3
"""Stand-in for the shop server (aitew.php, aorder.php, wxpay.php under /api/), which can't be had here.

Python 3 standard library only. State lives in memory, seeded from seed.json beside this file; the
endpoints of each area are in the shop_*.py modules beside it and do the real work on that state.
Every image address it hands out is served as the one placeholder image, placeholder.png.
It speaks HTTPS only, with a self-signed certificate for api.shop.example that it makes at start
(openssl) in tls/ beside this file, with tls/truststore.p12 (keytool) for the tests' JVM to trust it.

    python3 stubs/shop_server.py                  serve on 127.0.0.1:443 until stopped
    python3 stubs/shop_server.py --run CMD ...    serve while CMD runs, then stop; exits with CMD's code
"""
import importlib
import json
import os
import secrets
import ssl
import subprocess
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
HOST, PORT = os.environ.get("SHOP_HOST", "127.0.0.1"), int(os.environ.get("SHOP_PORT", "443"))
IMAGE_BASE = "https://api.shop.example/images/"
AREAS = ["shop_catalogue", "shop_members", "shop_orders", "shop_distribution", "shop_cyclopedia"]

ROUTES = {}          # (script, act) -> function(params, state) -> reply dict
LOCK = threading.Lock()
STATE = {}


def route(script, act):
    """Registers a function as the answer to /api/<script>?act=<act>."""
    def register(function):
        ROUTES[(script, act)] = function
        return function
    return register


def reply(code, data=None):
    body = {"code": str(code)}
    if data is not None:
        body["data"] = data
    return body


def image(name):
    return IMAGE_BASE + name + ".png"


def member_of(params, state):
    """The member that the request's token belongs to, or None."""
    user_id = state["sessions"].get(params.get("token") or "")
    return next((u for u in state["users"] if u["user_id"] == user_id), None)


def next_id(items, key):
    return str(max([int(i[key]) for i in items] + [0]) + 1)


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def load_state():
    with open(os.path.join(HERE, "seed.json"), encoding="utf-8") as f:
        state = json.load(f)
    state["sessions"] = {}
    return state


@route("aitew.php", "usersign")
def usersign(params, state):
    user = next((u for u in state["users"] if u["mobile"] == params.get("mobile")), None)
    if user is None:
        return reply(4002)
    if user["pass"] != params.get("pass"):
        return reply(4005)
    token = secrets.token_hex(16)
    state["sessions"][token] = user["user_id"]
    return reply(1, {"token": token})


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.0"

    def do_GET(self):
        self.answer()

    def do_POST(self):
        self.answer()

    def answer(self):
        url = urlsplit(self.path)
        params = dict(parse_qsl(url.query, keep_blank_values=True))
        length = int(self.headers.get("Content-Length") or 0)
        if length:
            params.update(parse_qsl(self.rfile.read(length).decode("utf-8"), keep_blank_values=True))
        if url.path.startswith("/images/"):
            with open(os.path.join(HERE, "placeholder.png"), "rb") as f:
                return self.send(200, f.read(), "image/png")
        function = ROUTES.get((url.path.rsplit("/", 1)[-1], params.get("act")))
        if function is None or not url.path.startswith("/api/"):
            return self.send(404, b"not found", "text/plain")
        with LOCK:
            body = function(params, STATE)
        self.send(200, json.dumps(body, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def send(self, status, body, content_type):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


def make_certificate(folder):
    """A fresh self-signed certificate for the shop's name, and a trust store that holds it."""
    os.makedirs(folder, exist_ok=True)
    cert, key, store = (os.path.join(folder, n) for n in ("cert.pem", "key.pem", "truststore.p12"))
    subprocess.run(["openssl", "req", "-x509", "-newkey", "ec", "-pkeyopt", "ec_paramgen_curve:prime256v1",
                    "-nodes", "-days", "30", "-subj", "/CN=api.shop.example", "-addext", "subjectAltName=DNS:api.shop.example",
                    "-keyout", key, "-out", cert], check=True, capture_output=True)
    if os.path.exists(store):
        os.remove(store)
    subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "shop", "-file", cert, "-keystore",
                    store, "-storetype", "PKCS12", "-storepass", "changeit"], check=True, capture_output=True)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    return context


def main(argv):
    STATE.update(load_state())
    for area in AREAS:
        importlib.import_module(area)
    server = ThreadingHTTPServer((HOST, PORT), Handler)
    server.daemon_threads = True
    context = make_certificate(os.path.join(HERE, "tls"))
    # each connection's handshake is made by its own thread, on its first read
    server.socket = context.wrap_socket(server.socket, server_side=True, do_handshake_on_connect=False)
    if argv[:1] == ["--run"]:
        threading.Thread(target=server.serve_forever, daemon=True).start()
        code = subprocess.call(argv[1:])
        server.shutdown()
        return code
    print("shop stand-in listening on https://%s:%d/api/" % (HOST, PORT), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    sys.path.insert(0, HERE)
    sys.modules.setdefault("shop_server", sys.modules["__main__"])
    sys.exit(main(sys.argv[1:]))
