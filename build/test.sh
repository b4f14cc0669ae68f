#!/usr/bin/env bash
# Installs what the build needs from Debian (once), then builds everything and runs the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
need=()
for p in aapt android-framework-res tesseract-ocr apertium apertium-eng-spa; do dpkg -s "$p" >/dev/null 2>&1 || need+=("$p"); done
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
mvn -B -ntp test "$@"
