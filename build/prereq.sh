#!/usr/bin/env bash
# Installs Debian's aapt and the API 29 framework resources (android-framework-res) where they are missing.
set -eu
if command -v aapt >/dev/null 2>&1 && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
sudo=""
[ "$(id -u)" = 0 ] || sudo=sudo
$sudo apt-get update -qq
$sudo apt-get install -y -qq aapt android-framework-res >/dev/null
