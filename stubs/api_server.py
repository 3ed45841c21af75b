#!/usr/bin/env python3
"""Stand-in for the app's web API server, which can't be had here. Localhost only.

Usage: python3 stubs/api_server.py [PORT [CATALOGUE]]  (defaults: 8321, the port of G.API_URL,
and stubs/apps.json). POST or GET /api with form pairs: action=list or list_exit answers from the
catalogue with the apps other than app_id
(no data where the catalogue has no apps); action=new records gcm_id under device_id (and prints
"new DEVICE GCM_ID"); any other action gets an error answer. /icons/NAME serves stubs/icons/."""
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8321
CATALOGUE = sys.argv[2] if len(sys.argv) > 2 else os.path.join(HERE, "apps.json")
devices = {}


class Api(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path.startswith("/icons/"):
            path = os.path.join(HERE, "icons", os.path.basename(url.path))
            if os.path.isfile(path):
                with open(path, "rb") as f:
                    return self.send(200, f.read(), "image/png")
            return self.send(404, b"not found", "text/plain")
        self.answer(parse_qs(url.query))

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode()
        self.answer(parse_qs(body))

    def answer(self, form):
        arg = lambda name: form.get(name, [""])[0]
        action = arg("action")
        if action in ("list", "list_exit"):
            with open(CATALOGUE) as f:
                cat = json.load(f)
            reply = {k: cat.get(k, "") for k in ("share_text", "dev_id", "privacy_policy", "hide_more_apps")}
            reply["icons_path"] = "http://%s/icons/" % self.headers.get("Host", "localhost:%d" % PORT)
            if "apps" in cat:
                reply["data"] = [{k: a[k] for k in ("app_name", "app_image", "app_url")}
                                 for a in cat["apps"] if a["app_id"] != arg("app_id")]
        elif action == "new":
            devices[arg("device_id")] = arg("gcm_id")
            print("new", arg("device_id"), arg("gcm_id"), flush=True)
            reply = {"status": "ok", "devices": len(devices)}
        else:
            reply = {"error": "unknown action: " + action}
        self.send(200, json.dumps(reply).encode(), "application/json")

    def send(self, code, data, kind):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Api)
    print("API stand-in on http://localhost:%d/api" % PORT, flush=True)
    server.serve_forever()
